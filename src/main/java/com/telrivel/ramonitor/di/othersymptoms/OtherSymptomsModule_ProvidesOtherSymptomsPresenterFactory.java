/*
 * Builds an OtherSymptomsPresenter through OtherSymptomsModule from five dependencies: a BoxStore,
 * a SharedPrefersUtils, an RmApi, a CommonApi and a PermissionRequestUtils. Each is held as a
 * Provider, so nothing is resolved when create builds the factory. Every get pulls one value from
 * each provider and passes them to the static providesOtherSymptomsPresenter, which calls the
 * module and rejects a null presenter. The factory caches nothing, so each get asks the module
 * again.
 */
package com.telrivel.ramonitor.di.othersymptoms;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.ui.othersymptoms.OtherSymptomsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class OtherSymptomsModule_ProvidesOtherSymptomsPresenterFactory implements Factory<OtherSymptomsPresenter> {
  private final OtherSymptomsModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  /**
   * In this factory apiProvider yields RmApi and commonApiProvider yields CommonApi. The order of
   * the module's parameters must match.
   */
  private final Provider<RmApi> apiProvider;

  private final Provider<CommonApi> commonApiProvider;

  /**
   * Kept as a provider so the permission helper, with its own dependencies, is only built when a
   * presenter is requested.
   */
  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  public OtherSymptomsModule_ProvidesOtherSymptomsPresenterFactory(OtherSymptomsModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<RmApi> apiProvider, Provider<CommonApi> commonApiProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.commonApiProvider = commonApiProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
  }

  @Override
  public OtherSymptomsPresenter get() {
    // Resolution runs left to right (box store, prefs, RmApi, CommonApi, permission helper); a
    // provider that throws stops the rest, and no presenter is created.
    return providesOtherSymptomsPresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get(), commonApiProvider.get(), permissionRequestUtilsProvider.get());
  }

  public static OtherSymptomsModule_ProvidesOtherSymptomsPresenterFactory create(
      OtherSymptomsModule module, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<RmApi> apiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider) {
    return new OtherSymptomsModule_ProvidesOtherSymptomsPresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider, commonApiProvider, permissionRequestUtilsProvider);
  }

  /**
   * Can be given concrete values directly; a null from the module becomes a NullPointerException
   * with the message below.
   */
  public static OtherSymptomsPresenter providesOtherSymptomsPresenter(OtherSymptomsModule instance,
      BoxStore boxStore, SharedPrefersUtils prefs, RmApi api, CommonApi commonApi,
      PermissionRequestUtils permissionRequestUtils) {
    return Preconditions.checkNotNull(instance.providesOtherSymptomsPresenter(boxStore, prefs, api, commonApi, permissionRequestUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
