/*
 * Supplies a DialogManager from DoctorModule, forwarding each get call through the static helper
 * to the module's no-argument provides method.
 */
package com.telrivel.common.di.doctor;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DoctorModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final DoctorModule module;

  public DoctorModule_ProvidesDialogManagerFactory(DoctorModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static DoctorModule_ProvidesDialogManagerFactory create(DoctorModule module) {
    return new DoctorModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(DoctorModule instance) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException rather
    // than passing the null on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
