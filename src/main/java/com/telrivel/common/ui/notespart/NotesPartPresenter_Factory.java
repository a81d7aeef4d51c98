/*
 * Builds NotesPartPresenter instances for Dagger from six providers: CommonApi, DialogManager,
 * RxPermissions, PermissionRequestUtils, the system DownloadManager and SharedPrefersUtils. get()
 * resolves every provider at call time and passes the values to newInstance, so each call creates
 * a new presenter. The static create wraps the providers into a factory, and newInstance builds a
 * presenter from plain values without Dagger.
 */
package com.telrivel.common.ui.notespart;

import android.app.DownloadManager;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesPartPresenter_Factory implements Factory<NotesPartPresenter> {
  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  /**
   * NotesPartFragmentAbs_MembersInjector requests the same DownloadManager and SharedPrefersUtils
   * types, so the fragment and its presenter both draw on these two bindings.
   */
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public NotesPartPresenter_Factory(
      Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NotesPartPresenter get() {
    // The providers are called in constructor order. If any provider throws, creation stops before
    // the presenter exists, and values already obtained from earlier providers are discarded.
    return newInstance(
        apiProvider.get(),
        dialogManagerProvider.get(),
        rxPermissionsProvider.get(),
        permissionRequestUtilsProvider.get(),
        downloadManagerProvider.get(),
        prefsProvider.get());
  }

  public static NotesPartPresenter_Factory create(
      Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new NotesPartPresenter_Factory(
        apiProvider,
        dialogManagerProvider,
        rxPermissionsProvider,
        permissionRequestUtilsProvider,
        downloadManagerProvider,
        prefsProvider);
  }

  /**
   * The six parameter types all differ, so a reordered argument list fails to compile rather than
   * passing the wrong object to the presenter.
   */
  public static NotesPartPresenter newInstance(
      CommonApi api,
      DialogManager dialogManager,
      RxPermissions rxPermissions,
      PermissionRequestUtils permissionRequestUtils,
      DownloadManager downloadManager,
      SharedPrefersUtils prefs) {
    return new NotesPartPresenter(
        api,
        dialogManager,
        rxPermissions,
        permissionRequestUtils,
        downloadManager,
        prefs);
  }
}
