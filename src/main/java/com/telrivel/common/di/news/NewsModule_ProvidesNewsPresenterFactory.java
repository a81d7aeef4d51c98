/*
 * Builds a NewsPresenter from a BoxStore, SharedPrefersUtils and CommonApi, each fetched from its
 * Provider when get() runs. It passes them with the held NewsModule to the module's
 * providesNewsPresenter, whose result must be non-null.
 */
package com.telrivel.common.di.news;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.news.NewsPresenter;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class NewsModule_ProvidesNewsPresenterFactory implements Factory<NewsPresenter> {
  private final NewsModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public NewsModule_ProvidesNewsPresenterFactory(NewsModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public NewsPresenter get() {
    // Providers are queried in the order box store, prefs, api. Nothing is cached, so each call
    // repeats the lookups and the module call.
    return providesNewsPresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static NewsModule_ProvidesNewsPresenterFactory create(NewsModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    // create stores the providers without calling get() on them, so no dependency is resolved
    // until this factory's own get() runs.
    return new NewsModule_ProvidesNewsPresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider);
  }

  public static NewsPresenter providesNewsPresenter(NewsModule instance, BoxStore boxStore,
      SharedPrefersUtils prefs, CommonApi api) {
    return Preconditions.checkNotNullFromProvides(instance.providesNewsPresenter(boxStore, prefs, api));
  }
}
