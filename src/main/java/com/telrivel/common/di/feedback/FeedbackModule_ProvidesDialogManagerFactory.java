/*
 * Supplies a DialogManager from FeedbackModule.providesDialogManager. get() needs no other
 * dependencies and defers to the static method on every call, so this factory holds no instance of
 * its own.
 */
package com.telrivel.common.di.feedback;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final FeedbackModule module;

  public FeedbackModule_ProvidesDialogManagerFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static FeedbackModule_ProvidesDialogManagerFactory create(FeedbackModule module) {
    return new FeedbackModule_ProvidesDialogManagerFactory(module);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException rather than
   * handing null to the caller.
   */
  public static DialogManager providesDialogManager(FeedbackModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesDialogManager());
  }
}
