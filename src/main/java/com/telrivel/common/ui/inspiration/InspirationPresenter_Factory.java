/*
 * Builds an inspiration presenter from a network API provider: get draws an API from the provider
 * and passes it to newInstance, so every call yields a new presenter.
 */
package com.telrivel.common.ui.inspiration;

import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspirationPresenter_Factory implements Factory<InspirationPresenter> {
  private final Provider<CommonApi> apiProvider;

  public InspirationPresenter_Factory(Provider<CommonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public InspirationPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static InspirationPresenter_Factory create(Provider<CommonApi> apiProvider) {
    return new InspirationPresenter_Factory(apiProvider);
  }

  /**
   * Lets callers supply the API directly, without a provider.
   */
  public static InspirationPresenter newInstance(CommonApi api) {
    return new InspirationPresenter(api);
  }
}
