/*
 * Supplies PermissionRequestUtils for the post-conversation screen. On each get() it resolves
 * SharedPrefersUtils and then DialogManager from their providers and passes both to
 * PostConversationModule.providesRxPermissionUtils. The static helper accepts both values
 * directly, for a caller that has already resolved them.
 */
package com.telrivel.common.di.postconversation;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PostConversationModule_ProvidesRxPermissionUtilsFactory
    implements Factory<PermissionRequestUtils> {
  private final PostConversationModule module;

  /**
   * Holding a Provider means prefs are resolved on every get() rather than captured once at
   * construction.
   */
  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public PostConversationModule_ProvidesRxPermissionUtilsFactory(
      PostConversationModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    // Prefs are resolved before the dialog manager. If the prefs provider throws, the dialog
    // manager is never asked.
    return providesRxPermissionUtils(module, prefsProvider.get(), dialogManagerProvider.get());
  }

  public static PostConversationModule_ProvidesRxPermissionUtilsFactory create(
      PostConversationModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new PostConversationModule_ProvidesRxPermissionUtilsFactory(
        module, prefsProvider, dialogManagerProvider);
  }

  public static PermissionRequestUtils providesRxPermissionUtils(
      PostConversationModule module, SharedPrefersUtils prefs, DialogManager dialogManager) {
    // Turns a null from the module into a NullPointerException. A post-conversation presenter
    // built from this provider therefore never receives null utils.
    return Preconditions.checkNotNullFromProvides(
        module.providesRxPermissionUtils(prefs, dialogManager));
  }
}
