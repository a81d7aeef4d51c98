/*
 * Supplies a DialogManager from the reports module through a Dagger Factory. It takes no other
 * inputs, so get() only forwards to the static method, which calls the module on every request and
 * throws NullPointerException if the module returns null.
 */
package com.telrivel.ramonitor.di.reports;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportsModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final ReportsModule module;

  public ReportsModule_ProvidesDialogManagerFactory(ReportsModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static ReportsModule_ProvidesDialogManagerFactory create(ReportsModule module) {
    return new ReportsModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(ReportsModule instance) {
    return Preconditions.checkNotNull(
        instance.providesDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
