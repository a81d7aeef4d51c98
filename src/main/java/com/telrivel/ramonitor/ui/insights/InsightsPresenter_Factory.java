/*
 * Creates InsightsPresenter objects from a UserDao Provider and an RmApi Provider, calling
 * newInstance with one value from each on every get().
 */
package com.telrivel.ramonitor.ui.insights;

import com.telrivel.common.db.UserDao;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsightsPresenter_Factory implements Factory<InsightsPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<RmApi> apiProvider;

  public InsightsPresenter_Factory(Provider<UserDao> daoProvider, Provider<RmApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public InsightsPresenter get() {
    // The dao Provider is queried before the api Provider, matching the constructor's parameter
    // order, and a new presenter is returned on every call.
    return newInstance(daoProvider.get(), apiProvider.get());
  }

  public static InsightsPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<RmApi> apiProvider) {
    return new InsightsPresenter_Factory(daoProvider, apiProvider);
  }

  public static InsightsPresenter newInstance(UserDao dao, RmApi api) {
    return new InsightsPresenter(dao, api);
  }
}
