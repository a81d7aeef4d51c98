/*
 * Hands Dagger a DialogManager from OtherSymptomsModule, holding only that module. Each get calls
 * the module again and keeps nothing between calls.
 */
package com.telrivel.ramonitor.di.othersymptoms;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherSymptomsModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final OtherSymptomsModule module;

  public OtherSymptomsModule_ProvidesDialogManagerFactory(OtherSymptomsModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static OtherSymptomsModule_ProvidesDialogManagerFactory create(
      OtherSymptomsModule module) {
    return new OtherSymptomsModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(OtherSymptomsModule instance) {
    // If the module returns null, this throws NullPointerException with the given message rather
    // than returning null.
    return Preconditions.checkNotNull(instance.providesDialogManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
