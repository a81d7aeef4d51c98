/*
 * Supplies the DialogManager that HomeModule returns. Each get() forwards to the static helper,
 * which calls the module method anew every time.
 */
package com.telrivel.ramonitor.di.home;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final HomeModule module;

  public HomeModule_ProvidesDialogManagerFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static HomeModule_ProvidesDialogManagerFactory create(HomeModule module) {
    return new HomeModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(HomeModule instance) {
    // If the module hands back null, a NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(instance.providesDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
