/*
 * Builds OtherSymptomsPresenter objects from Providers of UserDao, RmApi, CommonApi and
 * PermissionRequestUtils. get() pulls one value from each and hands them to newInstance, which
 * calls the presenter constructor. create only wraps the four Providers without querying them, so
 * no dependency is resolved until get() runs.
 */
package com.telrivel.ramonitor.ui.othersymptoms;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherSymptomsPresenter_Factory implements Factory<OtherSymptomsPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<RmApi> rmApiProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<PermissionRequestUtils> permissionUtilsProvider;

  public OtherSymptomsPresenter_Factory(Provider<UserDao> daoProvider,
      Provider<RmApi> rmApiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider) {
    this.daoProvider = daoProvider;
    this.rmApiProvider = rmApiProvider;
    this.commonApiProvider = commonApiProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  @Override
  public OtherSymptomsPresenter get() {
    // The Providers are queried left to right, dao first and the permission utilities last. A new
    // presenter is built per call, and a null Provider or a Provider that throws stops
    // construction before the presenter exists.
    return newInstance(daoProvider.get(), rmApiProvider.get(), commonApiProvider.get(), permissionUtilsProvider.get());
  }

  public static OtherSymptomsPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<RmApi> rmApiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider) {
    return new OtherSymptomsPresenter_Factory(daoProvider, rmApiProvider, commonApiProvider, permissionUtilsProvider);
  }

  public static OtherSymptomsPresenter newInstance(UserDao dao, RmApi rmApi, CommonApi commonApi,
      PermissionRequestUtils permissionUtils) {
    return new OtherSymptomsPresenter(dao, rmApi, commonApi, permissionUtils);
  }
}
