/*
 * A Dagger Factory that gets a DialogManager from ChangePasswordModule.providesDialogManager; it
 * has no other dependencies, so get only delegates to the module.
 */
package com.telrivel.common.di.changepassword;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePasswordModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final ChangePasswordModule module;

  public ChangePasswordModule_ProvidesDialogManagerFactory(ChangePasswordModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static ChangePasswordModule_ProvidesDialogManagerFactory create(ChangePasswordModule module) {
    return new ChangePasswordModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(ChangePasswordModule instance) {
    // A null from the module becomes a NullPointerException here instead of a null injection.
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
