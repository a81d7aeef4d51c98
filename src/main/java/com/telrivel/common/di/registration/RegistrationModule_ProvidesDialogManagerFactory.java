/*
 * Supplies a DialogManager by calling the registration module's providesDialogManager method, both
 * through the Factory's get and through a static helper, and both paths share the same null check.
 */
package com.telrivel.common.di.registration;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationModule_ProvidesDialogManagerFactory
    implements Factory<DialogManager> {
  private final RegistrationModule module;

  public RegistrationModule_ProvidesDialogManagerFactory(RegistrationModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static RegistrationModule_ProvidesDialogManagerFactory create(RegistrationModule module) {
    return new RegistrationModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(RegistrationModule instance) {
    // Throws a NullPointerException if the module method returns null, so a consumer of this
    // factory never receives null.
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
