/*
 * Wires the joint trouble presenter from an activity-bound DialogManager, a weather API built
 * here, and RmApi and SharedPrefersUtils taken from the parent graph. All three providers are
 * scoped, so each component keeps one of each.
 */
package com.telrivel.ramonitor.di.jointtrouble

import android.app.Activity

import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.DarkSkyRestClient
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.jointtrouble.JointTroublePresenter

import dagger.Module
import dagger.Provides

@Module
class JointTroubleModule(private val activity: Activity) {

    @ForJointTrouble
    @Provides
    fun providesDialogManager(): DialogManager = DialogManager(activity)

    @ForJointTrouble
    @Provides
    fun providesDarkSkyApi(): DarkSkyApi {
        // Scoped, so this runs once per component; the home screen builds its own separate client.
        return DarkSkyRestClient().createService(DarkSkyApi::class.java)
    }

    @ForJointTrouble
    @Provides
    fun providesJointTroublePresenter(
            api: RmApi,
            dialogManager: DialogManager,
            prefs: SharedPrefersUtils,
            darkSkyApi: DarkSkyApi
    ): JointTroublePresenter {
        return JointTroublePresenter(api, dialogManager, prefs, darkSkyApi)
    }
}
