/*
 * Supplies the symptom-editing presenter and the activity-bound helpers it needs. The module keeps
 * the Activity given at construction, and builds the dialog manager, location client and
 * permission helper from it, while Context, BoxStore, prefs, RmApi and CommonApi come from the
 * parent graph. Every binding carries the same scope, so within one component the single
 * DialogManager is shared by the permission helper and the presenter.
 */
package com.telrivel.ramonitor.di.editsymptoms

import android.app.Activity
import android.content.Context

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.DarkSkyRestClient
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.editsymptoms.EditSymptomsPresenter
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class EditSymptomsModule(
        val activity: Activity
) {


    @ForEditSymptoms
    @Provides
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    @ForEditSymptoms
    @Provides
    fun providesLocationProvider(): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(activity)
    }

    /**
     * RxPermissions is wrapped around the same activity here, so permission prompts belong to the
     * activity that built this module.
     */
    @ForEditSymptoms
    @Provides
    fun providesRxPermissionUtils(prefs: SharedPrefersUtils, dialogManager: DialogManager): PermissionRequestUtils {
        return PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)
    }

    @ForEditSymptoms
    @Provides
    fun providesDarkSkyApi(): DarkSkyApi {
        return DarkSkyRestClient().createService(DarkSkyApi::class.java)
    }

    @ForEditSymptoms
    @Provides
    fun providesEditSymptomsPresenter(
            context: Context,
            boxStore: BoxStore,
            prefs: SharedPrefersUtils,
            api: RmApi,
            commonApi: CommonApi,
            darkSkyApi: DarkSkyApi,
            locationProvider: FusedLocationProviderClient,
            dialogManager: DialogManager,
            permissionRequestUtils: PermissionRequestUtils

    ): EditSymptomsPresenter {
        // UserDao is built here rather than bound, but the scope caches the presenter, so this
        // runs once per component.
        return EditSymptomsPresenter(context, UserDao(boxStore, prefs), api, commonApi, darkSkyApi, locationProvider, dialogManager, permissionRequestUtils, prefs)
    }
}
