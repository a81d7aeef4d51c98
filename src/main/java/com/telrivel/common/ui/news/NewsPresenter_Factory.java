/*
 * Builds NewsPresenter objects for Dagger. On each get call it pulls a UserDao, a
 * SharedPrefersUtils and a CommonApi from their providers, in that order, and passes them to the
 * constructor through newInstance. The factory keeps none of the results, so whether presenters
 * share these instances depends only on how the providers are scoped.
 */
package com.telrivel.common.ui.news;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public NewsPresenter_Factory(Provider<UserDao> daoProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public NewsPresenter get() {
    return newInstance(daoProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static NewsPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider) {
    return new NewsPresenter_Factory(daoProvider, prefsProvider, apiProvider);
  }

  public static NewsPresenter newInstance(UserDao dao, SharedPrefersUtils prefs, CommonApi api) {
    return new NewsPresenter(dao, prefs, api);
  }
}
