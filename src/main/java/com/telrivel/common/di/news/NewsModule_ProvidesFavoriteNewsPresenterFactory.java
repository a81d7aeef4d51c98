/*
 * Builds a FavoriteNewsPresenter from SharedPrefersUtils and CommonApi, fetched from their
 * Providers on each get(), and passes them with the held NewsModule to the module's
 * providesFavoriteNewsPresenter. It takes no BoxStore provider, so the presenter receives only
 * these two values.
 */
package com.telrivel.common.di.news;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.favoritenews.FavoriteNewsPresenter;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModule_ProvidesFavoriteNewsPresenterFactory implements Factory<FavoriteNewsPresenter> {
  private final NewsModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public NewsModule_ProvidesFavoriteNewsPresenterFactory(NewsModule module,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public FavoriteNewsPresenter get() {
    // prefs is fetched before api, and both are fetched again on every call because this class
    // stores no result.
    return providesFavoriteNewsPresenter(module, prefsProvider.get(), apiProvider.get());
  }

  public static NewsModule_ProvidesFavoriteNewsPresenterFactory create(NewsModule module,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider) {
    return new NewsModule_ProvidesFavoriteNewsPresenterFactory(module, prefsProvider, apiProvider);
  }

  public static FavoriteNewsPresenter providesFavoriteNewsPresenter(NewsModule instance,
      SharedPrefersUtils prefs, CommonApi api) {
    // The null check makes a null from the module fail here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesFavoriteNewsPresenter(prefs, api));
  }
}
