/*
 * Supplies a DialogManager on demand from the InviteDoctorModule it holds. get() goes through the
 * static providesDialogManager, which calls the module and rejects a null result.
 */
package com.telrivel.common.di.invitedoctor;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteDoctorModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final InviteDoctorModule module;

  public InviteDoctorModule_ProvidesDialogManagerFactory(InviteDoctorModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static InviteDoctorModule_ProvidesDialogManagerFactory create(InviteDoctorModule module) {
    return new InviteDoctorModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(InviteDoctorModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
