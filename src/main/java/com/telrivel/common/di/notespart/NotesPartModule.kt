/*
 * Builds everything the notes-part presenter needs, per component instance. The Activity passed in
 * backs the DialogManager, the RxPermissions and the PermissionRequestUtils. The DownloadManager
 * comes from a Context bound by an enclosing component. The final provider then takes the scoped
 * dialog manager, permissions objects, download manager, prefs and api, and hands them all to
 * NotesPartPresenter.
 */
package com.telrivel.common.di.notespart

import android.app.Activity
import android.app.DownloadManager
import android.content.Context

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.notespart.NotesPartPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

@Module
class NotesPartModule(private val activity: Activity) {

    @ForNotesPart
    @Provides
    fun providesDialogManager(): DialogManager = DialogManager(activity)

    @ForNotesPart
    @Provides
    fun providesRxPermission(): RxPermissions = RxPermissions(activity)

    /**
     * PermissionRequestUtils is given the activity, prefs and the scoped dialog manager, so its
     * dialogs use the same manager as the presenter.
     */
    @ForNotesPart
    @Provides
    fun providesRxPermissionUtils(
            prefs: SharedPrefersUtils,
            dialogManager: DialogManager
    ): PermissionRequestUtils = PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)

    /**
     * The `as` cast throws if getSystemService returns null or a different type, so creating the
     * component's presenter fails rather than yielding a null manager.
     */
    @ForNotesPart
    @Provides
    fun providesDownloadManager(context: Context): DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Every argument here is a ForNotesPart-scoped instance from this module, except api and
     * prefs, which come from an enclosing component.
     */
    @ForNotesPart
    @Provides
    fun providesNotesPartPresenter(
            api: CommonApi,
            dialogManager: DialogManager,
            rxPermissions: RxPermissions,
            permissionRequestUtils: PermissionRequestUtils,
            downloadManager: DownloadManager,
            prefs: SharedPrefersUtils
    ): NotesPartPresenter = NotesPartPresenter(api, dialogManager, rxPermissions, permissionRequestUtils, downloadManager, prefs)

}
