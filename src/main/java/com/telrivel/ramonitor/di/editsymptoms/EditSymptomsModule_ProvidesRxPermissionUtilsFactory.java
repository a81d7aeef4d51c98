/*
 * Dagger factory for PermissionRequestUtils: get() resolves SharedPrefersUtils, then
 * DialogManager, and passes both to EditSymptomsModule.providesRxPermissionUtils. No instance is
 * held, so every get() builds through the module again, and a null result becomes a
 * NullPointerException.
 */
package com.telrivel.ramonitor.di.editsymptoms;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditSymptomsModule_ProvidesRxPermissionUtilsFactory
    implements Factory<PermissionRequestUtils> {
  private final EditSymptomsModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public EditSymptomsModule_ProvidesRxPermissionUtilsFactory(EditSymptomsModule module, Provider<SharedPrefersUtils> prefsProvider, Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    // prefsProvider is asked before dialogManagerProvider, matching the module method's parameter
    // order. An exception from the first stops the second from running.
    return Preconditions.checkNotNull(
        module.providesRxPermissionUtils(prefsProvider.get(), dialogManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; both providers stay unresolved until get().
   */
  public static EditSymptomsModule_ProvidesRxPermissionUtilsFactory create(
      EditSymptomsModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new EditSymptomsModule_ProvidesRxPermissionUtilsFactory(module, prefsProvider, dialogManagerProvider);
  }

  /** Proxies {@link EditSymptomsModule#providesRxPermissionUtils(SharedPrefersUtils,
      DialogManager)}. */
  public static PermissionRequestUtils providesRxPermissionUtils(EditSymptomsModule instance, SharedPrefersUtils sharedPrefsUtils, DialogManager dialogManager) {
    // Static variant taking both dependencies already built.
    return Preconditions.checkNotNull(instance.providesRxPermissionUtils(sharedPrefsUtils, dialogManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
