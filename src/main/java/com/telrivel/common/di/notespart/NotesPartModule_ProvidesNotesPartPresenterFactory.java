/*
 * Assembles a NotesPartPresenter from six dependencies: CommonApi, DialogManager, RxPermissions,
 * PermissionRequestUtils, DownloadManager and SharedPrefersUtils. Each is held as a Provider and
 * resolved only when get() runs. They are then passed in that order to
 * NotesPartModule.providesNotesPartPresenter. The static create mirrors the constructor. The
 * static providesNotesPartPresenter builds the presenter directly from six values that are already
 * resolved.
 */
package com.telrivel.common.di.notespart;

import android.app.DownloadManager;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.notespart.NotesPartPresenter;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class NotesPartModule_ProvidesNotesPartPresenterFactory
    implements Factory<NotesPartPresenter> {
  private final NotesPartModule module;

  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * Whether get() returns the same RxPermissions each time depends on the provider passed in, not
   * on this class.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  /**
   * In this package the DownloadManager is supplied by providesDownloadManager, which needs a
   * Context. Resolving this provider may therefore reach a Context provider too.
   */
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public NotesPartModule_ProvidesNotesPartPresenterFactory(
      NotesPartModule module,
      Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NotesPartPresenter get() {
    // The six providers are asked left to right before the module is called. The order follows the
    // module method's parameters: api, dialog manager, RxPermissions, permission utils, download
    // manager, then prefs. Prefs comes last here, although the note-edit presenter takes prefs
    // second.
    return providesNotesPartPresenter(
        module,
        apiProvider.get(),
        dialogManagerProvider.get(),
        rxPermissionsProvider.get(),
        permissionRequestUtilsProvider.get(),
        downloadManagerProvider.get(),
        prefsProvider.get());
  }

  public static NotesPartModule_ProvidesNotesPartPresenterFactory create(
      NotesPartModule module,
      Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    // No argument is checked here, so a null provider only shows up as a failure when get() calls
    // it.
    return new NotesPartModule_ProvidesNotesPartPresenterFactory(
        module,
        apiProvider,
        dialogManagerProvider,
        rxPermissionsProvider,
        permissionRequestUtilsProvider,
        downloadManagerProvider,
        prefsProvider);
  }

  public static NotesPartPresenter providesNotesPartPresenter(
      NotesPartModule module,
      CommonApi api,
      DialogManager dialogManager,
      RxPermissions rxPermissions,
      PermissionRequestUtils permissionRequestUtils,
      DownloadManager downloadManager,
      SharedPrefersUtils prefs) {
    // Turns a null presenter from the module into a NullPointerException rather than returning it.
    return Preconditions.checkNotNullFromProvides(
        module.providesNotesPartPresenter(
            api, dialogManager, rxPermissions, permissionRequestUtils, downloadManager, prefs));
  }
}
