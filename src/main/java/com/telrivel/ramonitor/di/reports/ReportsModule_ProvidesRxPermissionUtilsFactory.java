/*
 * Supplies the PermissionRequestUtils helper for the reports module, built from the shared
 * preferences helper and a DialogManager. get() fetches both from their providers on each call,
 * preferences first, and passes them to the static method. That method calls the module and throws
 * NullPointerException if the module returns null.
 */
package com.telrivel.ramonitor.di.reports;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportsModule_ProvidesRxPermissionUtilsFactory implements Factory<PermissionRequestUtils> {
  private final ReportsModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  /**
   * This class keeps no instance of its own. Whether this DialogManager is the same one other
   * reports objects receive depends on the provider passed in.
   */
  private final Provider<DialogManager> dialogManagerProvider;

  public ReportsModule_ProvidesRxPermissionUtilsFactory(ReportsModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    return providesRxPermissionUtils(module, prefsProvider.get(), dialogManagerProvider.get());
  }

  public static ReportsModule_ProvidesRxPermissionUtilsFactory create(ReportsModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new ReportsModule_ProvidesRxPermissionUtilsFactory(module, prefsProvider, dialogManagerProvider);
  }

  public static PermissionRequestUtils providesRxPermissionUtils(ReportsModule instance,
      SharedPrefersUtils prefers, DialogManager dialogManager) {
    return Preconditions.checkNotNull(
        instance.providesRxPermissionUtils(prefers, dialogManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
