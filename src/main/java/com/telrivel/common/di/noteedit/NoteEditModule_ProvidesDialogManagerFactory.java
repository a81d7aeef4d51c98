/*
 * Supplies a DialogManager by calling providesDialogManager on the held NoteEditModule on every
 * get(). Nothing here caches the result, so whether callers share one instance is up to the module
 * or to whoever wraps this factory.
 */
package com.telrivel.common.di.noteedit;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class NoteEditModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final NoteEditModule module;

  public NoteEditModule_ProvidesDialogManagerFactory(NoteEditModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static NoteEditModule_ProvidesDialogManagerFactory create(NoteEditModule module) {
    return new NoteEditModule_ProvidesDialogManagerFactory(module);
  }

  /**
   * Turns a null from the module into a NullPointerException here, so null never reaches an
   * injection site.
   */
  public static DialogManager providesDialogManager(NoteEditModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesDialogManager());
  }
}
