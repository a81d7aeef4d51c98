/*
 * Hands Dagger a DialogManager from JointTroubleModule, holding nothing but the module. Each get
 * calls the module again, and this factory keeps no single shared instance.
 */
package com.telrivel.ramonitor.di.jointtrouble;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JointTroubleModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final JointTroubleModule module;

  public JointTroubleModule_ProvidesDialogManagerFactory(JointTroubleModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static JointTroubleModule_ProvidesDialogManagerFactory create(JointTroubleModule module) {
    return new JointTroubleModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(JointTroubleModule instance) {
    // A null from the module raises NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.providesDialogManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
