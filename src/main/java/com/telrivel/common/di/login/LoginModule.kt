/*
 * Provides the login screen's objects: a DialogManager bound to the Activity given at
 * construction, and a LoginPresenter over a BaseDao wrapping the BoxStore. BoxStore,
 * SharedPrefersUtils and CommonApi are not provided here, so an enclosing component must bind
 * them.
 */
package com.telrivel.common.di.login

import android.app.Activity

import com.telrivel.common.db.BaseDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.login.LoginPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class LoginModule(private val context: Activity) {

    @ForLogin
    @Provides
    fun providesDialogManager(): DialogManager = DialogManager(context)

    /**
     * The dialogManager argument is the scoped instance from providesDialogManager, so the
     * presenter holds the same one the component hands out.
     */
    @ForLogin
    @Provides
    fun providesLoginPresenter(
            boxStore: BoxStore,
            prefs: SharedPrefersUtils,
            api: CommonApi,
            dialogManager: DialogManager
    ): LoginPresenter = LoginPresenter(BaseDao(boxStore), prefs, api, dialogManager)
}
