/*
 * Supplies the post-conversation screen's scoped objects, built from the Activity given to the
 * constructor. The module does not provide BoxStore, SharedPrefersUtils or CommonApi, so Dagger
 * must find them in the parent graph. Within one component, the cached DialogManager is the one
 * that PermissionRequestUtils receives.
 */
package com.telrivel.common.di.postconversation

import android.app.Activity

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.postconversation.PostConversationPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class PostConversationModule(private val activity: Activity) {
    @Provides
    @ForPostConversation
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    @Provides
    @ForPostConversation
    fun providesRxPermissionUtils(
        prefs: SharedPrefersUtils,
        dialogManager: DialogManager
    ): PermissionRequestUtils {
        // RxPermissions is created inline rather than bound, so it cannot be injected elsewhere in
        // this component.
        return PermissionRequestUtils(activity, RxPermissions(activity), prefs, dialogManager)
    }

    @Provides
    @ForPostConversation
    fun providesPostConversationPresenter(
        boxStore: BoxStore,
        prefs: SharedPrefersUtils,
        permissionRequestUtils: PermissionRequestUtils,
        api: CommonApi
    ): PostConversationPresenter {
        // A new UserDao is built here and owned by this presenter, since no UserDao binding exists
        // in this module.
        return PostConversationPresenter(
            UserDao(boxStore, prefs),
            permissionRequestUtils, api
        )
    }
}
