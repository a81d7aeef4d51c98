/*
 * Provides the scoped objects for the profile and edit-profile screens, all tied to the Activity
 * passed in. Because each binding is cached per component, one RxPermissions and one DialogManager
 * are shared by PermissionRequestUtils and both presenters. Context, BoxStore, SharedPrefersUtils
 * and CommonApi come from the parent graph, not from this module.
 */
package com.telrivel.common.di.profile

import android.app.Activity
import android.content.Context

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.editprofile.EditProfilePresenter
import com.telrivel.common.ui.profile.ProfilePresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class ProfileModule(private val activity: Activity) {
    /**
     * Bound here, unlike in the post-conversation module, so ProfilePresenter and
     * PermissionRequestUtils get the same RxPermissions object.
     */
    @Provides
    @ForProfile
    fun providesRxPermissions(): RxPermissions {
        return RxPermissions(activity)
    }


    @Provides
    @ForProfile
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    @Provides
    @ForProfile
    fun providesRxPermissionUtils(rxPermissions: RxPermissions, prefs: SharedPrefersUtils, dialogManager: DialogManager): PermissionRequestUtils {
        return PermissionRequestUtils(activity,  rxPermissions, prefs, dialogManager)
    }


    @Provides
    @ForProfile
    fun providesProfilePresenter(context:Context, boxStore: BoxStore, prefs: SharedPrefersUtils, dialogManager: DialogManager, rxPermissions: RxPermissions, permissionRequestUtils: PermissionRequestUtils, api: CommonApi): ProfilePresenter {
        // Context is injected from the parent graph, not taken from the activity field, and
        // ProfilePresenter gets its own UserDao instance.
        return ProfilePresenter(context, UserDao(boxStore, prefs), prefs, dialogManager, rxPermissions, permissionRequestUtils, api)
    }

    @Provides
    @ForProfile
    fun providesEditProfilePresenter(boxStore: BoxStore, prefs: SharedPrefersUtils, dialogManager: DialogManager, permissionRequestUtils: PermissionRequestUtils, api: CommonApi, context: Context): EditProfilePresenter {
        // This builds a separate UserDao, so the two presenters never share one, even in the same
        // component.
        return EditProfilePresenter(UserDao(boxStore, prefs), dialogManager, permissionRequestUtils, api, context)
    }
}
