/*
 * Builds HomePresenter instances for Dagger. The factory holds eight Providers, and each get()
 * pulls one value from every Provider and passes them all to the presenter constructor through
 * newInstance. create only wraps a set of Providers into a factory and queries none of them, so no
 * dependency is resolved until get() runs. Callers that already hold the eight dependencies can
 * call newInstance directly and skip the Providers.
 */
package com.telrivel.ramonitor.ui.home;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<RmApi> rmApiProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<PermissionRequestUtils> permissionUtilsProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public HomePresenter_Factory(Provider<Context> contextProvider,
      Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider,
      Provider<RmApi> rmApiProvider,
      Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    // The Providers are stored without null checks, so a null Provider fails with a
    // NullPointerException at the first get(), not here.
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.rmApiProvider = rmApiProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
    this.locationProvider = locationProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public HomePresenter get() {
    // Java evaluates arguments left to right, so the Providers are queried in constructor order,
    // context first and prefs last. A new HomePresenter is built on every call, and whether its
    // dependencies are shared across calls depends only on what each Provider returns.
    return newInstance(contextProvider.get(), daoProvider.get(), apiProvider.get(), rmApiProvider.get(), darkSkyApiProvider.get(), locationProvider.get(), permissionUtilsProvider.get(), prefsProvider.get());
  }

  public static HomePresenter_Factory create(Provider<Context> contextProvider,
      Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider,
      Provider<RmApi> rmApiProvider,
      Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new HomePresenter_Factory(contextProvider, daoProvider, apiProvider, rmApiProvider, darkSkyApiProvider, locationProvider, permissionUtilsProvider, prefsProvider);
  }

  public static HomePresenter newInstance(Context context, UserDao dao, CommonApi api,
      RmApi rmApi, DarkSkyApi darkSkyApi, FusedLocationProviderClient location,
      PermissionRequestUtils permissionUtils, SharedPrefersUtils prefs) {
    // Arguments reach the constructor in the same order as newInstance's parameters. Adding or
    // reordering a HomePresenter dependency therefore means changing the fields, both parameter
    // lists, get() and this call together.
    return new HomePresenter(context, dao, api, rmApi, darkSkyApi, location, permissionUtils, prefs);
  }
}
