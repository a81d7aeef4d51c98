/*
 * Builds TermsPresenter objects for dagger: each get() call takes a CommonApi from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.telrivel.common.ui.terms;

import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsPresenter_Factory implements Factory<TermsPresenter> {
  private final Provider<CommonApi> apiProvider;

  public TermsPresenter_Factory(Provider<CommonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TermsPresenter get() {
    // Nothing is cached, so every call yields a new presenter.
    return newInstance(apiProvider.get());
  }

  public static TermsPresenter_Factory create(Provider<CommonApi> apiProvider) {
    return new TermsPresenter_Factory(apiProvider);
  }

  public static TermsPresenter newInstance(CommonApi api) {
    return new TermsPresenter(api);
  }
}
