/*
 * Dagger factory for SplashPresenter. Its get method takes a CommonApi from the provider and hands
 * it to newInstance, which calls the presenter constructor. The static create method wraps a
 * provider into a factory.
 */
package com.telrivel.common.ui.splash;

import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<CommonApi> apiProvider;

  public SplashPresenter_Factory(Provider<CommonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SplashPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<CommonApi> apiProvider) {
    return new SplashPresenter_Factory(apiProvider);
  }

  public static SplashPresenter newInstance(CommonApi api) {
    return new SplashPresenter(api);
  }
}
