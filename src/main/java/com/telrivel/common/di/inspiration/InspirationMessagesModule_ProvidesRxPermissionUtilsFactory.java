/*
 * Builds a PermissionRequestUtils from a SharedPrefersUtils and a DialogManager by calling
 * InspirationMessagesModule.providesRxPermissionUtils. The two providers are captured at
 * construction. Each get() resolves prefs first and then the dialog manager, passes both to the
 * static method, and returns its non-null result.
 */
package com.telrivel.common.di.inspiration;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspirationMessagesModule_ProvidesRxPermissionUtilsFactory implements Factory<PermissionRequestUtils> {
  private final InspirationMessagesModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public InspirationMessagesModule_ProvidesRxPermissionUtilsFactory(
      InspirationMessagesModule module, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    // Nothing is cached, so every get() calls the module again. Whether that gives a fresh
    // PermissionRequestUtils is up to the module.
    return providesRxPermissionUtils(module, prefsProvider.get(), dialogManagerProvider.get());
  }

  public static InspirationMessagesModule_ProvidesRxPermissionUtilsFactory create(
      InspirationMessagesModule module, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new InspirationMessagesModule_ProvidesRxPermissionUtilsFactory(module, prefsProvider, dialogManagerProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null.
   */
  public static PermissionRequestUtils providesRxPermissionUtils(InspirationMessagesModule module,
      SharedPrefersUtils prefsUtils, DialogManager dialogManager) {
    return Preconditions.checkNotNullFromProvides(module.providesRxPermissionUtils(prefsUtils, dialogManager));
  }
}
