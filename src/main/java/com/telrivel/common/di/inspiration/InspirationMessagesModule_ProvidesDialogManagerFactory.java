/*
 * Supplies a DialogManager by calling InspirationMessagesModule.providesDialogManager anew on each
 * get(). This is the type that the PermissionRequestUtils factory in the same package requests
 * from its provider.
 */
package com.telrivel.common.di.inspiration;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InspirationMessagesModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final InspirationMessagesModule module;

  public InspirationMessagesModule_ProvidesDialogManagerFactory(InspirationMessagesModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static InspirationMessagesModule_ProvidesDialogManagerFactory create(
      InspirationMessagesModule module) {
    return new InspirationMessagesModule_ProvidesDialogManagerFactory(module);
  }

  /**
   * If the module returns null, this ends in a NullPointerException rather than a null
   * DialogManager.
   */
  public static DialogManager providesDialogManager(InspirationMessagesModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesDialogManager());
  }
}
