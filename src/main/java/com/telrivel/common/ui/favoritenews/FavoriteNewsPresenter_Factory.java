/*
 * Creates FavoriteNewsPresenter objects from a shared-preferences helper and the API client. The
 * constructor and create only keep the providers. get reads both on each call and forwards them to
 * newInstance, which calls the presenter constructor.
 */
package com.telrivel.common.ui.favoritenews;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteNewsPresenter_Factory implements Factory<FavoriteNewsPresenter> {
  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public FavoriteNewsPresenter_Factory(Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public FavoriteNewsPresenter get() {
    // Prefs is passed first, matching the presenter constructor's parameter order.
    return newInstance(prefsProvider.get(), apiProvider.get());
  }

  public static FavoriteNewsPresenter_Factory create(Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    return new FavoriteNewsPresenter_Factory(prefsProvider, apiProvider);
  }

  public static FavoriteNewsPresenter newInstance(SharedPrefersUtils prefs, CommonApi api) {
    return new FavoriteNewsPresenter(prefs, api);
  }
}
