/*
 * Supplies PermissionRequestUtils by passing a SharedPrefersUtils and a DialogManager to
 * HomeModule. Both arrive through Providers stored at construction. get() resolves the preferences
 * provider before the dialog manager provider, and then the static helper calls the module and
 * turns a null result into a NullPointerException.
 */
package com.telrivel.ramonitor.di.home;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvidesRxPermissionUtilsFactory implements Factory<PermissionRequestUtils> {
  private final HomeModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public HomeModule_ProvidesRxPermissionUtilsFactory(HomeModule module,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    // Both providers are queried on every call, so each get() may receive fresh dependency values,
    // depending on how those providers are scoped.
    return providesRxPermissionUtils(module, prefsProvider.get(), dialogManagerProvider.get());
  }

  public static HomeModule_ProvidesRxPermissionUtilsFactory create(HomeModule module,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DialogManager> dialogManagerProvider) {
    return new HomeModule_ProvidesRxPermissionUtilsFactory(module, prefsProvider, dialogManagerProvider);
  }

  public static PermissionRequestUtils providesRxPermissionUtils(HomeModule instance,
      SharedPrefersUtils prefs, DialogManager dialogManager) {
    // A null PermissionRequestUtils from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(instance.providesRxPermissionUtils( prefs,  dialogManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
