/*
 * Creates DoctorPresenter objects for Dagger by reading a UserDao and a CommonApi from their
 * providers on each get() and passing them to the presenter constructor through newInstance.
 * create builds the factory from the two providers, while newInstance takes values the caller
 * already has.
 */
package com.telrivel.common.ui.doctor;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorPresenter_Factory implements Factory<DoctorPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  public DoctorPresenter_Factory(Provider<UserDao> daoProvider, Provider<CommonApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DoctorPresenter get() {
    return newInstance(daoProvider.get(), apiProvider.get());
  }

  public static DoctorPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider) {
    return new DoctorPresenter_Factory(daoProvider, apiProvider);
  }

  public static DoctorPresenter newInstance(UserDao dao, CommonApi api) {
    return new DoctorPresenter(dao, api);
  }
}
