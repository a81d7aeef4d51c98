/*
 * Hands Dagger a DialogManager from MoodModule, keeping only the module. Each get calls the module
 * again, and no instance is stored in this factory.
 */
package com.telrivel.ramonitor.di.mood;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoodModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final MoodModule module;

  public MoodModule_ProvidesDialogManagerFactory(MoodModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static MoodModule_ProvidesDialogManagerFactory create(MoodModule module) {
    return new MoodModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(MoodModule instance) {
    // A null from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDialogManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
