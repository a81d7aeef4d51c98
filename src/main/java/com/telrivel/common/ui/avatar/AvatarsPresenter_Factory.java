/*
 * Builds AvatarsPresenter instances: get asks the provider for a CommonApi on each call and passes
 * it to the presenter's constructor through newInstance, which can also be called directly when an
 * api is at hand.
 */
package com.telrivel.common.ui.avatar;

import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvatarsPresenter_Factory implements Factory<AvatarsPresenter> {
  private final Provider<CommonApi> apiProvider;

  public AvatarsPresenter_Factory(Provider<CommonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AvatarsPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static AvatarsPresenter_Factory create(Provider<CommonApi> apiProvider) {
    return new AvatarsPresenter_Factory(apiProvider);
  }

  public static AvatarsPresenter newInstance(CommonApi api) {
    return new AvatarsPresenter(api);
  }
}
