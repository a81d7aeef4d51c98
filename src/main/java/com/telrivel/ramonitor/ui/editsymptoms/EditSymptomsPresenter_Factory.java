/*
 * Builds EditSymptomsPresenter instances from nine providers, one for each constructor argument.
 * The providers are only stored at construction and are not called until get. get pulls one value
 * from each provider and passes them, in constructor order, to newInstance. Whether two presenters
 * share a DAO, an API client or another dependency depends only on what the supplied providers
 * return.
 */
package com.telrivel.ramonitor.ui.editsymptoms;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditSymptomsPresenter_Factory implements Factory<EditSymptomsPresenter> {
  /**
   * No provider field is read before get, so building the factory does no work and a missing
   * dependency only shows up when a presenter is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserDao> daoProvider;

  private final Provider<RmApi> rmApiProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<PermissionRequestUtils> permissionUtilsProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public EditSymptomsPresenter_Factory(Provider<Context> contextProvider,
      Provider<UserDao> daoProvider, Provider<RmApi> rmApiProvider,
      Provider<CommonApi> commonApiProvider, Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.rmApiProvider = rmApiProvider;
    this.commonApiProvider = commonApiProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
    this.locationProvider = locationProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public EditSymptomsPresenter get() {
    // Calls every provider exactly once per presenter, in the order context, DAO, RmApi,
    // CommonApi, DarkSkyApi, location client, dialog manager, permission utilities, preferences. A
    // provider that throws stops the build before the presenter constructor runs.
    return newInstance(contextProvider.get(), daoProvider.get(), rmApiProvider.get(), commonApiProvider.get(), darkSkyApiProvider.get(), locationProvider.get(), dialogManagerProvider.get(), permissionUtilsProvider.get(), prefsProvider.get());
  }

  /**
   * This does the same as the constructor. All nine parameter types differ, so passing the
   * arguments in the wrong order fails to compile rather than wiring the wrong dependency.
   */
  public static EditSymptomsPresenter_Factory create(Provider<Context> contextProvider,
      Provider<UserDao> daoProvider, Provider<RmApi> rmApiProvider,
      Provider<CommonApi> commonApiProvider, Provider<DarkSkyApi> darkSkyApiProvider,
      Provider<FusedLocationProviderClient> locationProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new EditSymptomsPresenter_Factory(contextProvider, daoProvider, rmApiProvider, commonApiProvider, darkSkyApiProvider, locationProvider, dialogManagerProvider, permissionUtilsProvider, prefsProvider);
  }

  /**
   * Lets a caller that already holds all nine dependencies build a presenter without providers; it
   * adds nothing beyond the constructor call.
   */
  public static EditSymptomsPresenter newInstance(Context context, UserDao dao, RmApi rmApi,
      CommonApi commonApi, DarkSkyApi darkSkyApi, FusedLocationProviderClient locationProvider,
      DialogManager dialogManager, PermissionRequestUtils permissionUtils,
      SharedPrefersUtils prefs) {
    return new EditSymptomsPresenter(context, dao, rmApi, commonApi, darkSkyApi, locationProvider, dialogManager, permissionUtils, prefs);
  }
}
