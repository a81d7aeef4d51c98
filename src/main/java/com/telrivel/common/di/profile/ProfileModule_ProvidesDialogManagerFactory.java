/*
 * Supplies a DialogManager to the dependency graph by calling ProfileModule.providesDialogManager,
 * and throws rather than handing out a null result.
 */
package com.telrivel.common.di.profile;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final ProfileModule module;

  public ProfileModule_ProvidesDialogManagerFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static ProfileModule_ProvidesDialogManagerFactory create(ProfileModule module) {
    return new ProfileModule_ProvidesDialogManagerFactory(module);
  }

  /**
   * get() routes through this static helper, which can also be called without a factory instance;
   * checkNotNullFromProvides throws NullPointerException if the module method returns null.
   */
  public static DialogManager providesDialogManager(ProfileModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
