/*
 * Supplies a DialogManager for the notes part by calling providesDialogManager on the held
 * NotesPartModule on every get(). This class keeps no copy, so any sharing of one instance has to
 * come from the module or from whoever wraps the factory.
 */
package com.telrivel.common.di.notespart;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class NotesPartModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final NotesPartModule module;

  public NotesPartModule_ProvidesDialogManagerFactory(NotesPartModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static NotesPartModule_ProvidesDialogManagerFactory create(NotesPartModule module) {
    return new NotesPartModule_ProvidesDialogManagerFactory(module);
  }

  /**
   * Turns a null from the module into a NullPointerException rather than returning it.
   */
  public static DialogManager providesDialogManager(NotesPartModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesDialogManager());
  }
}
