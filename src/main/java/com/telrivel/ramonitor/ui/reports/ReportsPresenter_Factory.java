/*
 * Builds ReportsPresenter instances from six providers. create and the constructor only store the
 * providers, and each get() call fetches one value from every provider and passes them to the
 * presenter constructor. newInstance builds a presenter straight from values the caller already
 * holds, with the same argument order.
 */
package com.telrivel.ramonitor.ui.reports;

import android.app.DownloadManager;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportsPresenter_Factory implements Factory<ReportsPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<RmApi> rmApiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<RxPermissions> permissionsProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public ReportsPresenter_Factory(
      Provider<UserDao> daoProvider,
      Provider<RmApi> rmApiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<RxPermissions> permissionsProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    this.daoProvider = daoProvider;
    this.rmApiProvider = rmApiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.permissionsProvider = permissionsProvider;
    this.prefsProvider = prefsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public ReportsPresenter get() {
    // Arguments follow the constructor's order: DAO, API, dialog manager, permissions,
    // preferences, download manager; each get() fetches all six afresh and returns a new
    // presenter.
    return new ReportsPresenter(
        daoProvider.get(),
        rmApiProvider.get(),
        dialogManagerProvider.get(),
        permissionsProvider.get(),
        prefsProvider.get(),
        downloadManagerProvider.get());
  }

  /**
   * No provider is asked for a value here; that first happens when get is called.
   */
  public static ReportsPresenter_Factory create(
      Provider<UserDao> daoProvider,
      Provider<RmApi> rmApiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<RxPermissions> permissionsProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    return new ReportsPresenter_Factory(
        daoProvider,
        rmApiProvider,
        dialogManagerProvider,
        permissionsProvider,
        prefsProvider,
        downloadManagerProvider);
  }

  /**
   * Skips the providers entirely, so the caller is responsible for supplying every dependency.
   */
  public static ReportsPresenter newInstance(
      UserDao dao,
      RmApi rmApi,
      DialogManager dialogManager,
      RxPermissions permissions,
      SharedPrefersUtils prefs,
      DownloadManager downloadManager) {
    return new ReportsPresenter(dao, rmApi, dialogManager, permissions, prefs, downloadManager);
  }
}
