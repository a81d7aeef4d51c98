/*
 * Builds the reports screen's object graph around the hosting Activity, which backs the dialog and
 * permission helpers; each ForReports binding is created once per ReportsComponent. BoxStore,
 * SharedPrefersUtils, RmApi and Context must come from the parent graph. The presenter receives a
 * UserDao, the API, dialogs, runtime permissions, preferences and the system download service,
 * which is looked up through the Context.
 */
package com.telrivel.ramonitor.di.reports

import android.app.Activity
import android.app.DownloadManager
import android.content.Context

import com.telrivel.common.db.UserDao
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.reports.ReportsPresenter
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class ReportsModule(private val activity: Activity) {

    @Provides
    @ForReports
    fun providesUserDao(boxStore: BoxStore, prefs: SharedPrefersUtils): UserDao =
        UserDao(boxStore, prefs)

    @Provides
    @ForReports
    fun providesDialogManager() = DialogManager(activity)

    @Provides
    @ForReports
    fun providesRxPermission() = RxPermissions(activity)

    @Provides
    @ForReports
    fun providesRxPermissionUtils(prefs: SharedPrefersUtils, dialogManager: DialogManager) =
        PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)


    @Provides
    @ForReports
    fun providesDownloadManager(context: Context): DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    @Provides
    @ForReports
    fun providesReportsPresenter(
        boxStore: BoxStore,
        prefs: SharedPrefersUtils,
        dialogManager: DialogManager,
        permissionRequestUtils: PermissionRequestUtils,
        api: RmApi,
        permissions: RxPermissions,
        downloadManager: DownloadManager
    ): ReportsPresenter {
        // Builds a fresh UserDao here rather than using the scoped one from providesUserDao, so
        // the two are separate objects.
        return ReportsPresenter(
            UserDao(boxStore, prefs), api, dialogManager,
            permissions, prefs, downloadManager
        )
    }
}
