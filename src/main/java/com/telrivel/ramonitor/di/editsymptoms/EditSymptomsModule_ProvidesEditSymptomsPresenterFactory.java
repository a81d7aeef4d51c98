/*
 * Dagger factory for EditSymptomsPresenter, the widest factory here. It holds one provider per
 * presenter dependency, nine in all from Context through PermissionRequestUtils. On each get() it
 * resolves every one of them and passes them in a fixed order to
 * EditSymptomsModule.providesEditSymptomsPresenter. Nothing is cached, so every get() resolves
 * each provider again and asks the module for a new result. A null presenter is turned into a
 * NullPointerException.
 */
package com.telrivel.ramonitor.di.editsymptoms;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.ui.editsymptoms.EditSymptomsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class EditSymptomsModule_ProvidesEditSymptomsPresenterFactory
    implements Factory<EditSymptomsPresenter> {
  private final EditSymptomsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<RmApi> apiProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  private final Provider<FusedLocationProviderClient> locationProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  /**
   * Only stores the providers; none is resolved until get(), so a dependency that fails to build
   * fails at injection, not here.
   */
  public EditSymptomsModule_ProvidesEditSymptomsPresenterFactory(EditSymptomsModule module, Provider<Context> contextProvider, Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider, Provider<RmApi> apiProvider, Provider<CommonApi> commonApiProvider, Provider<DarkSkyApi> darkSkyApiProvider, Provider<FusedLocationProviderClient> locationProvider, Provider<DialogManager> dialogManagerProvider, Provider<PermissionRequestUtils> permissionRequestUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.commonApiProvider = commonApiProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
    this.locationProvider = locationProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
  }

  @Override
  public EditSymptomsPresenter get() {
    // Arguments are evaluated left to right, so the Context provider runs first and
    // PermissionRequestUtils last; if one throws, the providers after it are never asked. The
    // argument order must match the module method's parameter list.
    return Preconditions.checkNotNull(
        module.providesEditSymptomsPresenter(
            contextProvider.get(),
            boxStoreProvider.get(),
            prefsProvider.get(),
            apiProvider.get(),
            commonApiProvider.get(),
            darkSkyApiProvider.get(),
            locationProvider.get(),
            dialogManagerProvider.get(),
            permissionRequestUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the long parameter list must stay in the constructor's order.
   */
  public static EditSymptomsModule_ProvidesEditSymptomsPresenterFactory create(EditSymptomsModule module, Provider<Context> contextProvider, Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider, Provider<RmApi> apiProvider, Provider<CommonApi> commonApiProvider, Provider<DarkSkyApi> darkSkyApiProvider, Provider<FusedLocationProviderClient> locationProvider, Provider<DialogManager> dialogManagerProvider, Provider<PermissionRequestUtils> permissionRequestUtilsProvider) {
    return new EditSymptomsModule_ProvidesEditSymptomsPresenterFactory(module, contextProvider, boxStoreProvider, prefsProvider, apiProvider, commonApiProvider, darkSkyApiProvider, locationProvider, dialogManagerProvider, permissionRequestUtilsProvider);
  }

  /**
   * Proxies
   * {@link EditSymptomsModule#providesEditSymptomsPresenter(Context, BoxStore, SharedPrefersUtils,
   * RmApi, CommonApi, DarkSkyApi, FusedLocationProviderClient, DialogManager,
   * PermissionRequestUtils)}.
   */
  public static EditSymptomsPresenter providesEditSymptomsPresenter(EditSymptomsModule instance, Context context, BoxStore boxStore, SharedPrefersUtils sharedPrefersUtils, RmApi rmApiClient, CommonApi commonApiClient, DarkSkyApi darkSkyApi, FusedLocationProviderClient fusedLocation, DialogManager dialogManager, PermissionRequestUtils rxPermissionUtils) {
    // Static path for callers that already hold all nine dependencies, where
    // PermissionRequestUtils arrives as rxPermissionUtils; the same null check applies.
    return Preconditions.checkNotNull(
        instance.providesEditSymptomsPresenter(context, boxStore, sharedPrefersUtils, rmApiClient, commonApiClient, darkSkyApi, fusedLocation, dialogManager, rxPermissionUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
