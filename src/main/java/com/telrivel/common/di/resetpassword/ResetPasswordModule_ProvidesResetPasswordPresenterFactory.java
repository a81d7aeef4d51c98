/*
 * Provides a ResetPasswordPresenter that depends only on CommonApi. get reads the API from its
 * provider and passes it to the reset-password module's providesResetPasswordPresenter method
 * through the static helper.
 */
package com.telrivel.common.di.resetpassword;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.resetpassword.ResetPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPasswordModule_ProvidesResetPasswordPresenterFactory
    implements Factory<ResetPasswordPresenter> {
  private final ResetPasswordModule module;

  private final Provider<CommonApi> apiProvider;

  public ResetPasswordModule_ProvidesResetPasswordPresenterFactory(
      ResetPasswordModule module, Provider<CommonApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // The API is fetched anew from its provider on each get, then handed to the static helper.
    return providesResetPasswordPresenter(module, apiProvider.get());
  }

  public static ResetPasswordModule_ProvidesResetPasswordPresenterFactory create(
      ResetPasswordModule module, Provider<CommonApi> apiProvider) {
    return new ResetPasswordModule_ProvidesResetPasswordPresenterFactory(module, apiProvider);
  }

  public static ResetPasswordPresenter providesResetPasswordPresenter(
      ResetPasswordModule instance, CommonApi api) {
    // The module's result is null-checked, so a null presenter surfaces as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesResetPasswordPresenter(api));
  }
}
