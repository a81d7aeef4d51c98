/*
 * Dagger factory for the DialogManager made by EditSymptomsModule.providesDialogManager, with no
 * inputs of its own. Each get() calls the module anew and turns a null result into a
 * NullPointerException.
 */
package com.telrivel.ramonitor.di.editsymptoms;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditSymptomsModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final EditSymptomsModule module;

  public EditSymptomsModule_ProvidesDialogManagerFactory(EditSymptomsModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return Preconditions.checkNotNull(module.providesDialogManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; nothing is built until get() is called.
   */
  public static EditSymptomsModule_ProvidesDialogManagerFactory create(EditSymptomsModule module) {
    return new EditSymptomsModule_ProvidesDialogManagerFactory(module);
  }

  /** Proxies {@link EditSymptomsModule#providesDialogManager()}. */
  public static DialogManager providesDialogManager(EditSymptomsModule instance) {
    return Preconditions.checkNotNull(instance.providesDialogManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
