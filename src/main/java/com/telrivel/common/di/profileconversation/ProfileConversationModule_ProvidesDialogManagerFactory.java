/*
 * Supplies a DialogManager for the profile-conversation graph by calling
 * ProfileConversationModule.providesDialogManager, which is separate from the ProfileModule
 * binding of the same type.
 */
package com.telrivel.common.di.profileconversation;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileConversationModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final ProfileConversationModule module;

  public ProfileConversationModule_ProvidesDialogManagerFactory(ProfileConversationModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static ProfileConversationModule_ProvidesDialogManagerFactory create(
      ProfileConversationModule module) {
    return new ProfileConversationModule_ProvidesDialogManagerFactory(module);
  }

  /**
   * get() also uses this static helper; checkNotNullFromProvides turns a null return from the
   * module into a NullPointerException instead of injecting null.
   */
  public static DialogManager providesDialogManager(ProfileConversationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
