/*
 * Supplies a DialogManager from the MedicationsModule it holds. Each get() goes through the static
 * providesDialogManager, which asks the module again and fails on a null result instead of
 * returning it.
 */
package com.telrivel.common.di.medications;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicationsModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final MedicationsModule module;

  public MedicationsModule_ProvidesDialogManagerFactory(MedicationsModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  /**
   * create only wraps the constructor and adds no checks.
   */
  public static MedicationsModule_ProvidesDialogManagerFactory create(MedicationsModule module) {
    return new MedicationsModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(MedicationsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
