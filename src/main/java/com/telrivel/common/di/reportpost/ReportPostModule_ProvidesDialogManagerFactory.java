/*
 * Supplies a DialogManager for report-post screens through the report-post module's
 * providesDialogManager method, with get delegating to the static helper.
 */
package com.telrivel.common.di.reportpost;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportPostModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final ReportPostModule module;

  public ReportPostModule_ProvidesDialogManagerFactory(ReportPostModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static ReportPostModule_ProvidesDialogManagerFactory create(ReportPostModule module) {
    return new ReportPostModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(ReportPostModule instance) {
    // A null return from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
