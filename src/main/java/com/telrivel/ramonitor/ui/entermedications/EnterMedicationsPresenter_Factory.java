/*
 * Builds EnterMedicationsPresenter instances. get asks the RmApi, UserDao and CommonApi providers
 * for one value each and hands them to newInstance, which calls the presenter constructor.
 */
package com.telrivel.ramonitor.ui.entermedications;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterMedicationsPresenter_Factory implements Factory<EnterMedicationsPresenter> {
  private final Provider<RmApi> rmApiProvider;

  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  public EnterMedicationsPresenter_Factory(Provider<RmApi> rmApiProvider,
      Provider<UserDao> daoProvider, Provider<CommonApi> apiProvider) {
    this.rmApiProvider = rmApiProvider;
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public EnterMedicationsPresenter get() {
    return newInstance(rmApiProvider.get(), daoProvider.get(), apiProvider.get());
  }

  public static EnterMedicationsPresenter_Factory create(Provider<RmApi> rmApiProvider,
      Provider<UserDao> daoProvider, Provider<CommonApi> apiProvider) {
    return new EnterMedicationsPresenter_Factory(rmApiProvider, daoProvider, apiProvider);
  }

  /**
   * The argument order is RmApi, DAO, CommonApi, and the value of apiProvider feeds the commonApi
   * parameter. The three types differ, so a mis-ordered call does not compile.
   */
  public static EnterMedicationsPresenter newInstance(RmApi rmApi, UserDao dao,
      CommonApi commonApi) {
    return new EnterMedicationsPresenter(rmApi, dao, commonApi);
  }
}
