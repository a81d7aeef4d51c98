/*
 * Supplies EnterMedicationsPresenter objects built from a user DAO and the API client. The stored
 * providers are read only when get runs, and newInstance does the construction so it can also be
 * called with plain values.
 */
package com.telrivel.common.ui.entermedications;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterMedicationsPresenter_Factory implements Factory<EnterMedicationsPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  public EnterMedicationsPresenter_Factory(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public EnterMedicationsPresenter get() {
    // The DAO is fetched before the API, matching the constructor's parameter order.
    return newInstance(daoProvider.get(), apiProvider.get());
  }

  public static EnterMedicationsPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider) {
    return new EnterMedicationsPresenter_Factory(daoProvider, apiProvider);
  }

  public static EnterMedicationsPresenter newInstance(UserDao dao, CommonApi api) {
    return new EnterMedicationsPresenter(dao, api);
  }
}
