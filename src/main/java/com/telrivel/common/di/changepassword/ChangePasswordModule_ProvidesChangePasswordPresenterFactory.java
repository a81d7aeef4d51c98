/*
 * A Dagger Factory for ChangePasswordPresenter: get pulls a DialogManager and a CommonApi from
 * their providers and hands both to ChangePasswordModule.providesChangePasswordPresenter. The
 * static create and providesChangePasswordPresenter methods let a component build this factory or
 * call the module directly without an instance of it.
 */
package com.telrivel.common.di.changepassword;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.changepassword.ChangePasswordPresenter;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordModule_ProvidesChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
  private final ChangePasswordModule module;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<CommonApi> apiProvider;

  public ChangePasswordModule_ProvidesChangePasswordPresenterFactory(
      ChangePasswordModule module, Provider<DialogManager> dialogManagerProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.dialogManagerProvider = dialogManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // Dependencies are fetched in argument order, DialogManager first and then CommonApi, on every
    // get call.
    return providesChangePasswordPresenter(module, dialogManagerProvider.get(), apiProvider.get());
  }

  public static ChangePasswordModule_ProvidesChangePasswordPresenterFactory create(
      ChangePasswordModule module, Provider<DialogManager> dialogManagerProvider,
      Provider<CommonApi> apiProvider) {
    return new ChangePasswordModule_ProvidesChangePasswordPresenterFactory(module, dialogManagerProvider, apiProvider);
  }

  public static ChangePasswordPresenter providesChangePasswordPresenter(
      ChangePasswordModule instance, DialogManager dialogManager, CommonApi api) {
    // Throws NullPointerException if the module returns null, so no null presenter is injected.
    return Preconditions.checkNotNullFromProvides(instance.providesChangePasswordPresenter(dialogManager, api));
  }
}
