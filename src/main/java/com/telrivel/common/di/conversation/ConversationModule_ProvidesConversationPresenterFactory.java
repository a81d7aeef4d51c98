/*
 * Supplies a ConversationPresenter built from three dependencies: a BoxStore, a SharedPrefersUtils
 * and a CommonApi. The factory keeps a Provider for each one. Each get call resolves all three in
 * that order. It then hands them, with the module, to the static helper, which calls the module's
 * provides method and rejects a null result.
 */
package com.telrivel.common.di.conversation;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.conversation.ConversationPresenter;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConversationModule_ProvidesConversationPresenterFactory implements Factory<ConversationPresenter> {
  private final ConversationModule module;

  // Each dependency is kept as a Provider, so it is resolved on every get call rather than at
  // construction.
  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public ConversationModule_ProvidesConversationPresenterFactory(ConversationModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ConversationPresenter get() {
    // Java evaluates arguments left to right, so the BoxStore is obtained first and the CommonApi
    // last. If any provider throws, no presenter is built.
    return providesConversationPresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static ConversationModule_ProvidesConversationPresenterFactory create(
      ConversationModule module, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider) {
    return new ConversationModule_ProvidesConversationPresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider);
  }

  public static ConversationPresenter providesConversationPresenter(ConversationModule instance,
      BoxStore boxStore, SharedPrefersUtils prefs, CommonApi api) {
    return Preconditions.checkNotNullFromProvides(instance.providesConversationPresenter(boxStore, prefs, api));
  }
}
