/*
 * Supplies Dagger with a PermissionRequestUtils built by OtherSymptomsModule's
 * providesRxPermissionUtils from a SharedPrefersUtils and a DialogManager. Both are held as
 * Providers and resolved only inside get, prefs first, then dialog manager. The static method
 * calls the module and fails on a null result. Nothing is cached, so each get builds through the
 * module again.
 */
package com.telrivel.ramonitor.di.othersymptoms;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherSymptomsModule_ProvidesRxPermissionUtilsFactory implements Factory<PermissionRequestUtils> {
  private final OtherSymptomsModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public OtherSymptomsModule_ProvidesRxPermissionUtilsFactory(OtherSymptomsModule module,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    // The dialog manager provider is only called after the prefs provider returns, so a failure in
    // prefs skips it.
    return providesRxPermissionUtils(module, prefsProvider.get(), dialogManagerProvider.get());
  }

  public static OtherSymptomsModule_ProvidesRxPermissionUtilsFactory create(
      OtherSymptomsModule module, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new OtherSymptomsModule_ProvidesRxPermissionUtilsFactory(module, prefsProvider, dialogManagerProvider);
  }

  public static PermissionRequestUtils providesRxPermissionUtils(OtherSymptomsModule instance,
      SharedPrefersUtils prefs, DialogManager dialogManager) {
    // A null from the module raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesRxPermissionUtils(prefs, dialogManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
