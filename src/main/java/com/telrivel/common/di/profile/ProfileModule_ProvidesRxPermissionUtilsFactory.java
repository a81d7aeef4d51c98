/*
 * Produces a PermissionRequestUtils by passing an RxPermissions, a SharedPrefersUtils and a
 * DialogManager to ProfileModule.providesRxPermissionUtils. The three inputs are resolved only
 * when get() runs, and a null result from the module raises an exception.
 */
package com.telrivel.common.di.profile;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvidesRxPermissionUtilsFactory implements Factory<PermissionRequestUtils> {
  private final ProfileModule module;

  /**
   * These three dependencies are held as Providers, so they are looked up lazily, once per get()
   * call.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public ProfileModule_ProvidesRxPermissionUtilsFactory(ProfileModule module,
      Provider<RxPermissions> rxPermissionsProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    // Resolves rxPermissions, prefs and dialogManager in that order on every call and hands them,
    // together with the module, to the static helper.
    return providesRxPermissionUtils(module, rxPermissionsProvider.get(), prefsProvider.get(), dialogManagerProvider.get());
  }

  public static ProfileModule_ProvidesRxPermissionUtilsFactory create(ProfileModule module,
      Provider<RxPermissions> rxPermissionsProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new ProfileModule_ProvidesRxPermissionUtilsFactory(module, rxPermissionsProvider, prefsProvider, dialogManagerProvider);
  }

  /**
   * Static path for callers that already hold the three values; it throws NullPointerException if
   * the module method returns null.
   */
  public static PermissionRequestUtils providesRxPermissionUtils(ProfileModule instance,
      RxPermissions rxPermissions, SharedPrefersUtils prefs, DialogManager dialogManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesRxPermissionUtils(rxPermissions, prefs, dialogManager));
  }
}
