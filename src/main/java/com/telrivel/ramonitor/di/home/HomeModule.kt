/*
 * Supplies the ForHome graph built around one Activity: a dialog manager, location client,
 * permission helper and weather API feed a single HomePresenter. Every provider is scoped, so each
 * HomeComponent reuses one of each, and PermissionRequestUtils receives that component's
 * DialogManager. Context, BoxStore, SharedPrefersUtils, CommonApi and RmApi are not provided here
 * and must come from the parent graph.
 */
package com.telrivel.ramonitor.di.home

import android.app.Activity
import android.content.Context

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.telrivel.common.db.UserDao
import com.telrivel.common.di.home.ForHome
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.DarkSkyRestClient
import com.telrivel.common.ui.home.HomePresenterCommon
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.home.HomePresenter
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class HomeModule(val activity: Activity) {

    @ForHome
    @Provides
    fun providesDialogManager(): DialogManager = DialogManager(activity)

    @ForHome
    @Provides
    fun providesLocationProvider(): FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(activity)

    @ForHome
    @Provides
    fun providesRxPermissionUtils(prefs: SharedPrefersUtils, dialogManager: DialogManager): PermissionRequestUtils =
            PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)

    @ForHome
    @Provides
    fun providesDarkSkyApi(): DarkSkyApi {
        // A new rest client is built here, but the ForHome scope means this runs once per
        // component.
        return DarkSkyRestClient().createService(DarkSkyApi::class.java)
    }

    @ForHome
    @Provides
    fun providesHomePresenter(
            context: Context,
            boxStore: BoxStore,
            prefs: SharedPrefersUtils,
            api: CommonApi,
            darkSkyApi: DarkSkyApi,
            locationProvider: FusedLocationProviderClient,
            permissionRequestUtils: PermissionRequestUtils,
            rmApi: RmApi
    ): HomePresenterCommon {
        // UserDao is constructed inline rather than bound, so no other consumer shares this
        // instance.
        return HomePresenter(
                context,
                UserDao(boxStore, prefs),
                api,
                rmApi,
                darkSkyApi,
                locationProvider,
                permissionRequestUtils,
                prefs
        )
    }
}
