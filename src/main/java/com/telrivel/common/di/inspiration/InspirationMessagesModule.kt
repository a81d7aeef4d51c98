/*
 * Dagger module for the inspiration messages screen, built with the hosting Activity. The Activity
 * feeds a dialog manager; that, preferences and an RxPermissions instance make the permission
 * helper, which the presenter receives. Dagger resolves this chain in dependency order, and
 * scoping shares each object within one component.
 */
package com.telrivel.common.di.inspiration

import android.app.Activity

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.inspiration.InspirationMessagesPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

@Module
class InspirationMessagesModule(private val context: Activity) {

    @ForInspirationMessages
    @Provides
    fun providesDialogManager(): DialogManager {
        return DialogManager(context)
    }

    @ForInspirationMessages
    @Provides
    fun providesRxPermissionUtils(prefs: SharedPrefersUtils, dialogManager: DialogManager): PermissionRequestUtils {
        // RxPermissions is created on the same Activity the helper and dialog manager use.
        return PermissionRequestUtils(context, RxPermissions(context), prefs, dialogManager)
    }

    @ForInspirationMessages
    @Provides
    fun providesInspirationMessagesPresenter(prefs: SharedPrefersUtils, api: CommonApi, permissionRequestUtils: PermissionRequestUtils): InspirationMessagesPresenter {
        return InspirationMessagesPresenter(prefs, api, permissionRequestUtils)
    }
}
