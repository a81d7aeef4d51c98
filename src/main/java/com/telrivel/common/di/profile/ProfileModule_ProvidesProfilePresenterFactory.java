/*
 * Builds a ProfilePresenter from seven dependencies, including an RxPermissions and a
 * PermissionRequestUtils, by passing them to ProfileModule.providesProfilePresenter. The
 * constructor and create() only store the Providers. Values are resolved on each get() call, which
 * then goes through the static helper that rejects a null module result. Here Context is the first
 * dependency in the argument list, not the last.
 */
package com.telrivel.common.di.profile;

import android.content.Context;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.profile.ProfilePresenter;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class ProfileModule_ProvidesProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final ProfileModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * This Provider is separate from permissionRequestUtilsProvider, so whether both end up sharing
   * one RxPermissions object depends on how the RxPermissions binding is scoped.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  private final Provider<CommonApi> apiProvider;

  public ProfileModule_ProvidesProfilePresenterFactory(ProfileModule module,
      Provider<Context> contextProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DialogManager> dialogManagerProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Each call resolves all seven Providers, context first and api last, and then calls the
    // module again, so repeated get() calls repeat every lookup.
    return providesProfilePresenter(module, contextProvider.get(), boxStoreProvider.get(), prefsProvider.get(), dialogManagerProvider.get(), rxPermissionsProvider.get(), permissionRequestUtilsProvider.get(), apiProvider.get());
  }

  /**
   * Does the same as the constructor: it stores the Providers and resolves none of them.
   */
  public static ProfileModule_ProvidesProfilePresenterFactory create(ProfileModule module,
      Provider<Context> contextProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DialogManager> dialogManagerProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<CommonApi> apiProvider) {
    return new ProfileModule_ProvidesProfilePresenterFactory(module, contextProvider, boxStoreProvider, prefsProvider, dialogManagerProvider, rxPermissionsProvider, permissionRequestUtilsProvider, apiProvider);
  }

  /**
   * Takes resolved values directly; checkNotNullFromProvides throws NullPointerException if the
   * module returns null instead of a presenter.
   */
  public static ProfilePresenter providesProfilePresenter(ProfileModule instance, Context context,
      BoxStore boxStore, SharedPrefersUtils prefs, DialogManager dialogManager,
      RxPermissions mRxPermissions, PermissionRequestUtils mRequestUtils, CommonApi api) {
    return Preconditions.checkNotNullFromProvides(instance.providesProfilePresenter(context, boxStore, prefs, dialogManager, mRxPermissions, mRequestUtils, api));
  }
}
