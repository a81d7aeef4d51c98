/*
 * Builds a HomePresenterCommon from HomeModule and eight dependencies: an Android Context, the
 * ObjectBox BoxStore, SharedPrefersUtils, CommonApi, DarkSkyApi, a FusedLocationProviderClient,
 * PermissionRequestUtils and RmApi. The constructor stores one Provider per dependency. Each get()
 * resolves all eight and hands them to the static providesHomePresenter helper, which calls the
 * module and rejects a null result.
 */
package com.telrivel.ramonitor.di.home;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.ui.home.HomePresenterCommon;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class HomeModule_ProvidesHomePresenterFactory implements Factory<HomePresenterCommon> {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  /**
   * This field holds a Provider of the FusedLocationProviderClient itself, not of a location
   * value. The static helper passes the resolved client on under the same name.
   */
  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  private final Provider<RmApi> rmApiProvider;

  /**
   * The constructor, create and the static helper all take the dependencies in the same order.
   * Every type is distinct, so a reordering fails to compile rather than silently swapping values.
   */
  public HomeModule_ProvidesHomePresenterFactory(HomeModule module,
      Provider<Context> contextProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider,
      Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<RmApi> rmApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
    this.locationProvider = locationProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.rmApiProvider = rmApiProvider;
  }

  @Override
  public HomePresenterCommon get() {
    // All eight providers are called on every get(), left to right in argument order, whether or
    // not the module uses each value. Neither the dependencies nor the presenter are cached here,
    // so repeated calls reach the module each time.
    return providesHomePresenter(module, contextProvider.get(), boxStoreProvider.get(), prefsProvider.get(), apiProvider.get(), darkSkyApiProvider.get(), locationProvider.get(), permissionRequestUtilsProvider.get(), rmApiProvider.get());
  }

  /**
   * Static shortcut for the constructor, with the same nine arguments in the same order.
   */
  public static HomeModule_ProvidesHomePresenterFactory create(HomeModule module,
      Provider<Context> contextProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider,
      Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<RmApi> rmApiProvider) {
    return new HomeModule_ProvidesHomePresenterFactory(module, contextProvider, boxStoreProvider, prefsProvider, apiProvider, darkSkyApiProvider, locationProvider, permissionRequestUtilsProvider, rmApiProvider);
  }

  public static HomePresenterCommon providesHomePresenter(HomeModule instance, Context context,
      BoxStore boxStore, SharedPrefersUtils prefs, CommonApi api, DarkSkyApi darkSkyApi,
      FusedLocationProviderClient locationProvider,
      PermissionRequestUtils permissionRequestUtils, RmApi rmApi) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message. Callers of get() or of this helper therefore always receive a non-null
    // presenter.
    return Preconditions.checkNotNull(instance.providesHomePresenter( context,  boxStore,  prefs,  api,  darkSkyApi,  locationProvider,  permissionRequestUtils,  rmApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
