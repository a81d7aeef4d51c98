/*
 * Supplies a PermissionRequestUtils from a SharedPrefersUtils and a DialogManager, through the
 * module method named providesRxPermissionUtils. The get method resolves the preferences first,
 * then the dialog manager. It passes both, with the module, to the static helper.
 */
package com.telrivel.common.di.doctor;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DoctorModule_ProvidesRxPermissionUtilsFactory implements Factory<PermissionRequestUtils> {
  private final DoctorModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  // The DialogManager arrives through a provider, so the graph's current DialogManager binding is
  // looked up on each get call.
  private final Provider<DialogManager> dialogManagerProvider;

  public DoctorModule_ProvidesRxPermissionUtilsFactory(DoctorModule module,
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

  public static DoctorModule_ProvidesRxPermissionUtilsFactory create(DoctorModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new DoctorModule_ProvidesRxPermissionUtilsFactory(module, prefsProvider, dialogManagerProvider);
  }

  public static PermissionRequestUtils providesRxPermissionUtils(DoctorModule instance,
      SharedPrefersUtils prefs, DialogManager dialogManager) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so no
    // caller receives a null PermissionRequestUtils.
    return Preconditions.checkNotNullFromProvides(instance.providesRxPermissionUtils(prefs, dialogManager));
  }
}
