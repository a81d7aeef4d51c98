/*
 * Supplies a DialogManager for the post-conversation screen by calling providesDialogManager on
 * the held PostConversationModule on every get(). This class caches nothing, so whether one
 * instance is shared depends on the module or on whoever wraps the factory.
 */
package com.telrivel.common.di.postconversation;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class PostConversationModule_ProvidesDialogManagerFactory
    implements Factory<DialogManager> {
  private final PostConversationModule module;

  public PostConversationModule_ProvidesDialogManagerFactory(PostConversationModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static PostConversationModule_ProvidesDialogManagerFactory create(
      PostConversationModule module) {
    return new PostConversationModule_ProvidesDialogManagerFactory(module);
  }

  /**
   * Turns a null from the module into a NullPointerException instead of returning it.
   */
  public static DialogManager providesDialogManager(PostConversationModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesDialogManager());
  }
}
