/*
 * Creates MainPresenter instances for Dagger from providers of a user DAO, a shared-preferences
 * helper and the common API. get reads each provider and passes the results to newInstance, the
 * single place that calls the presenter constructor. create builds the factory from the three
 * providers.
 */
package com.telrivel.common.ui.main;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public MainPresenter_Factory(Provider<UserDao> daoProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MainPresenter get() {
    // A new presenter is built on every call, so any reuse of a presenter has to come from how
    // this factory is bound.
    return newInstance(daoProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static MainPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider) {
    return new MainPresenter_Factory(daoProvider, prefsProvider, apiProvider);
  }

  public static MainPresenter newInstance(UserDao dao, SharedPrefersUtils prefs, CommonApi api) {
    return new MainPresenter(dao, prefs, api);
  }
}
