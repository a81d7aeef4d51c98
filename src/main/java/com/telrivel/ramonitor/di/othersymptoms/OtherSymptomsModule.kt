/*
 * Assembles the other symptoms presenter: an activity-bound DialogManager feeds
 * PermissionRequestUtils, which the presenter receives together with a UserDao and both network
 * APIs. Scoping means one DialogManager and one permission helper per component, while BoxStore,
 * prefs, RmApi and CommonApi come from the parent graph.
 */
package com.telrivel.ramonitor.di.othersymptoms

import android.app.Activity

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.othersymptoms.OtherSymptomsPresenter
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class OtherSymptomsModule(private val activity: Activity) {
    @ForOtherSymptoms
    @Provides
    fun providesDialogManager(): DialogManager = DialogManager(activity)

    @ForOtherSymptoms
    @Provides
    fun providesRxPermissionUtils(prefs: SharedPrefersUtils, dialogManager: DialogManager): PermissionRequestUtils =
            PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)

    @ForOtherSymptoms
    @Provides
    fun providesOtherSymptomsPresenter(
            boxStore: BoxStore,
            prefs: SharedPrefersUtils,
            api: RmApi,
            commonApi: CommonApi,
            permissionRequestUtils: PermissionRequestUtils
    ): OtherSymptomsPresenter {
        return OtherSymptomsPresenter(
                UserDao(boxStore, prefs),
                api,
                commonApi,
                permissionRequestUtils
        )
    }
}
