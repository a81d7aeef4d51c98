/*
 * Dagger factory for RestorePasswordPresenter. Its get method pulls a CommonApi from the provider
 * and hands it to newInstance, which runs the presenter constructor. The static create method
 * wraps a provider into a factory.
 */
package com.telrivel.common.ui.restorepassword;

import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestorePasswordPresenter_Factory implements Factory<RestorePasswordPresenter> {
  private final Provider<CommonApi> apiProvider;

  public RestorePasswordPresenter_Factory(Provider<CommonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RestorePasswordPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static RestorePasswordPresenter_Factory create(Provider<CommonApi> apiProvider) {
    return new RestorePasswordPresenter_Factory(apiProvider);
  }

  public static RestorePasswordPresenter newInstance(CommonApi api) {
    return new RestorePasswordPresenter(api);
  }
}
