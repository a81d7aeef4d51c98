/*
 * Builds ProfilePresenter instances for Dagger from seven providers held in fields. get resolves
 * every provider once per call and hands the results to newInstance, which calls the presenter's
 * constructor directly. create is a static way to build the factory itself. Nothing is cached
 * here, so each get yields a new presenter; any sharing has to come from whatever wraps this
 * factory.
 */
package com.telrivel.common.ui.profile;

import android.content.Context;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDao> daoProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionRequestUtils> permissionUtilsProvider;

  private final Provider<CommonApi> apiProvider;

  public ProfilePresenter_Factory(Provider<Context> contextProvider,
      Provider<UserDao> daoProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider, Provider<CommonApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Providers are resolved left to right, so the context is fetched first and the API last. If
    // any provider throws, the presenter is never constructed.
    return newInstance(contextProvider.get(), daoProvider.get(), prefsProvider.get(), dialogManagerProvider.get(), rxPermissionsProvider.get(), permissionUtilsProvider.get(), apiProvider.get());
  }

  /**
   * Only stores the providers; none of them is asked for a value until get runs.
   */
  public static ProfilePresenter_Factory create(Provider<Context> contextProvider,
      Provider<UserDao> daoProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider, Provider<CommonApi> apiProvider) {
    return new ProfilePresenter_Factory(contextProvider, daoProvider, prefsProvider, dialogManagerProvider, rxPermissionsProvider, permissionUtilsProvider, apiProvider);
  }

  /**
   * Static, so a caller that already holds all seven dependencies can build a presenter without
   * any providers.
   */
  public static ProfilePresenter newInstance(Context context, UserDao dao,
      SharedPrefersUtils prefs, DialogManager dialogManager, RxPermissions rxPermissions,
      PermissionRequestUtils permissionUtils, CommonApi api) {
    return new ProfilePresenter(context, dao, prefs, dialogManager, rxPermissions, permissionUtils, api);
  }
}
