/*
 * Builds the ReportsPresenter from seven inputs: the ObjectBox store, the shared preferences
 * helper, the dialog manager, the permission request helper, RmApi, RxPermissions and the Android
 * DownloadManager. The factory holds providers rather than values, so each get() asks every
 * provider again. It passes the results, in constructor order, to the static builder, which calls
 * the reports module and rejects a null presenter.
 */
package com.telrivel.ramonitor.di.reports;

import android.app.DownloadManager;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.ui.reports.ReportsPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class ReportsModule_ProvidesReportsPresenterFactory implements Factory<ReportsPresenter> {
  private final ReportsModule module;

  /**
   * The provider fields match the module method's parameter list one to one. A new dependency
   * needs a field, a parameter in both the constructor and create, and an argument at the same
   * position in get().
   */
  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  private final Provider<RmApi> apiProvider;

  private final Provider<RxPermissions> permissionsProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public ReportsModule_ProvidesReportsPresenterFactory(ReportsModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider, Provider<RmApi> apiProvider,
      Provider<RxPermissions> permissionsProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.apiProvider = apiProvider;
    this.permissionsProvider = permissionsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public ReportsPresenter get() {
    // Java evaluates these arguments left to right, so the providers are queried from the BoxStore
    // through to the DownloadManager before the module method runs. An exception from any provider
    // stops the chain, and no presenter is built.
    return providesReportsPresenter(module, boxStoreProvider.get(), prefsProvider.get(), dialogManagerProvider.get(), permissionRequestUtilsProvider.get(), apiProvider.get(), permissionsProvider.get(), downloadManagerProvider.get());
  }

  public static ReportsModule_ProvidesReportsPresenterFactory create(ReportsModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider, Provider<RmApi> apiProvider,
      Provider<RxPermissions> permissionsProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    return new ReportsModule_ProvidesReportsPresenterFactory(module, boxStoreProvider, prefsProvider, dialogManagerProvider, permissionRequestUtilsProvider, apiProvider, permissionsProvider, downloadManagerProvider);
  }

  public static ReportsPresenter providesReportsPresenter(ReportsModule instance, BoxStore db,
      SharedPrefersUtils prefers, DialogManager dialogManager,
      PermissionRequestUtils rxPermissionUtils, RmApi api, RxPermissions rxPermission,
      DownloadManager downloadManager) {
    // The parameter names differ from the fields (db for the box store, rxPermissionUtils for the
    // permission request helper), but the positions match. A null return raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.providesReportsPresenter(db, prefers, dialogManager, rxPermissionUtils, api, rxPermission, downloadManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
