/*
 * Builds ChangePasswordPresenter instances from two providers, one for a DialogManager and one for
 * a CommonApi. get asks each provider on every call, the dialog manager first, and passes both to
 * newInstance in the constructor's parameter order. create only wraps the providers, while
 * newInstance skips them when both objects are already at hand.
 */
package com.telrivel.common.ui.changepassword;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<CommonApi> apiProvider;

  public ChangePasswordPresenter_Factory(Provider<DialogManager> dialogManagerProvider,
      Provider<CommonApi> apiProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return newInstance(dialogManagerProvider.get(), apiProvider.get());
  }

  public static ChangePasswordPresenter_Factory create(
      Provider<DialogManager> dialogManagerProvider, Provider<CommonApi> apiProvider) {
    return new ChangePasswordPresenter_Factory(dialogManagerProvider, apiProvider);
  }

  public static ChangePasswordPresenter newInstance(DialogManager dialogManager, CommonApi api) {
    return new ChangePasswordPresenter(dialogManager, api);
  }
}
