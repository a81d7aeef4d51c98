/*
 * Wires the doctor screen from one Activity: a DialogManager, a PermissionRequestUtils and a
 * DoctorPresenter, each under ForDcotor and so created at most once per DoctorComponent. The
 * scoped DialogManager is the instance that PermissionRequestUtils receives, and BoxStore,
 * SharedPrefersUtils and CommonApi must come from the parent graph.
 */
package com.telrivel.common.di.doctor

import android.app.Activity
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.doctor.DoctorPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.Module
import dagger.Provides
import io.objectbox.BoxStore

@Module
class DoctorModule(private val activity: Activity) {

    @ForDcotor
    @Provides
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    @ForDcotor
    @Provides
    fun providesRxPermissionUtils(prefs: SharedPrefersUtils,
                                   dialogManager: DialogManager): PermissionRequestUtils {

        return PermissionRequestUtils(activity, RxPermissions(activity),
                prefs, dialogManager)
    }

    /**
     * The presenter gets a new UserDao over BoxStore and prefs but neither the DialogManager nor
     * the permission helper.
     */
    @ForDcotor
    @Provides
    fun providesDoctorPresenter(boxStore: BoxStore, prefs: SharedPrefersUtils, api: CommonApi) =
            DoctorPresenter(UserDao(boxStore, prefs), api)
}
