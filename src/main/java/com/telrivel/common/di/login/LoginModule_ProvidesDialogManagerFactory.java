/*
 * Supplies a DialogManager from the LoginModule it holds, calling the module's
 * providesDialogManager on each get() and keeping no cached result.
 */
package com.telrivel.common.di.login;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final LoginModule module;

  public LoginModule_ProvidesDialogManagerFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static LoginModule_ProvidesDialogManagerFactory create(LoginModule module) {
    return new LoginModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(LoginModule instance) {
    // A null return from the module becomes a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
