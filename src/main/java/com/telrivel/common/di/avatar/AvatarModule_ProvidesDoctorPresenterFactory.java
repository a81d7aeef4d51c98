/*
 * A Dagger Factory that builds an AvatarsPresenter: get takes a CommonApi from its provider and
 * passes it to AvatarModule.providesDoctorPresenter.
 */
package com.telrivel.common.di.avatar;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.avatar.AvatarsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AvatarModule_ProvidesDoctorPresenterFactory implements Factory<AvatarsPresenter> {
  private final AvatarModule module;

  private final Provider<CommonApi> apiProvider;

  public AvatarModule_ProvidesDoctorPresenterFactory(AvatarModule module,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AvatarsPresenter get() {
    // The CommonApi is fetched from the provider again on every call.
    return providesDoctorPresenter(module, apiProvider.get());
  }

  public static AvatarModule_ProvidesDoctorPresenterFactory create(AvatarModule module,
      Provider<CommonApi> apiProvider) {
    return new AvatarModule_ProvidesDoctorPresenterFactory(module, apiProvider);
  }

  public static AvatarsPresenter providesDoctorPresenter(AvatarModule instance, CommonApi api) {
    // A null result from the module becomes a NullPointerException here, because a provides method
    // may not yield null.
    return Preconditions.checkNotNullFromProvides(instance.providesDoctorPresenter(api));
  }
}
