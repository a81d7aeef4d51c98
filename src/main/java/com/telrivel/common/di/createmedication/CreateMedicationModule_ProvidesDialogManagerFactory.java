/*
 * Supplies a DialogManager from CreateMedicationModule. The get method hands the stored module to
 * the static helper, which calls the module's no-argument provides method.
 */
package com.telrivel.common.di.createmedication;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateMedicationModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final CreateMedicationModule module;

  public CreateMedicationModule_ProvidesDialogManagerFactory(CreateMedicationModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static CreateMedicationModule_ProvidesDialogManagerFactory create(
      CreateMedicationModule module) {
    return new CreateMedicationModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(CreateMedicationModule instance) {
    // If the module returns null, checkNotNullFromProvides turns it into a NullPointerException,
    // so this binding never injects null.
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
