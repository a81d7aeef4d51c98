/*
 * Dagger factory for SearchDoctorPresenter. Its get method draws a UserDao and a CommonApi from
 * their providers and passes them to newInstance, which calls the presenter constructor with the
 * DAO first and the API second.
 */
package com.telrivel.common.ui.searchdoctor;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchDoctorPresenter_Factory implements Factory<SearchDoctorPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  public SearchDoctorPresenter_Factory(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchDoctorPresenter get() {
    // The dao provider is read before the api provider, matching the constructor's parameter
    // order.
    return newInstance(daoProvider.get(), apiProvider.get());
  }

  public static SearchDoctorPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider) {
    return new SearchDoctorPresenter_Factory(daoProvider, apiProvider);
  }

  public static SearchDoctorPresenter newInstance(UserDao dao, CommonApi api) {
    return new SearchDoctorPresenter(dao, api);
  }
}
