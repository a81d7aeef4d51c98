/*
 * Supplies a DialogManager from CommunityModule. The get method needs no other dependencies and
 * forwards straight to the static helper, which calls the module.
 */
package com.telrivel.common.di.community;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommunityModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final CommunityModule module;

  public CommunityModule_ProvidesDialogManagerFactory(CommunityModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static CommunityModule_ProvidesDialogManagerFactory create(CommunityModule module) {
    return new CommunityModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(CommunityModule instance) {
    // If the module's method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
