/*
 * Supplies a DialogManager from ConversationModule by forwarding get to the module's provides
 * method with no other inputs. The public static helper can also be called directly with any
 * module instance.
 */
package com.telrivel.common.di.conversation;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConversationModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final ConversationModule module;

  public ConversationModule_ProvidesDialogManagerFactory(ConversationModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static ConversationModule_ProvidesDialogManagerFactory create(ConversationModule module) {
    return new ConversationModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(ConversationModule instance) {
    // Passing the module's result through checkNotNullFromProvides turns a null return into a
    // NullPointerException at provision time.
    return Preconditions.checkNotNullFromProvides(instance.providesDialogManager());
  }
}
