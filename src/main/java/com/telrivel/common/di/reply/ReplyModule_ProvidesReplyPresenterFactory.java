/*
 * Produces a ReplyPresenter by resolving a BoxStore, SharedPrefersUtils and CommonApi from their
 * providers and handing them to the reply module's providesReplyPresenter method. Only the
 * providers are held; every get resolves all three again before calling the module.
 */
package com.telrivel.common.di.reply;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.reply.ReplyPresenter;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class ReplyModule_ProvidesReplyPresenterFactory implements Factory<ReplyPresenter> {
  private final ReplyModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public ReplyModule_ProvidesReplyPresenterFactory(
      ReplyModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ReplyPresenter get() {
    // The arguments are resolved left to right, boxStore, then prefs, then api, which matches the
    // module method's parameter order.
    return providesReplyPresenter(
        module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static ReplyModule_ProvidesReplyPresenterFactory create(
      ReplyModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    return new ReplyModule_ProvidesReplyPresenterFactory(
        module, boxStoreProvider, prefsProvider, apiProvider);
  }

  public static ReplyPresenter providesReplyPresenter(
      ReplyModule instance, BoxStore boxStore, SharedPrefersUtils prefs, CommonApi api) {
    // Rejects a null presenter from the module with a NullPointerException rather than passing it
    // on.
    return Preconditions.checkNotNullFromProvides(
        instance.providesReplyPresenter(boxStore, prefs, api));
  }
}
