/*
 * Provides the change-password screen's DialogManager and presenter, both under ForChangePassword,
 * so one component instance shares a single DialogManager that is handed to its presenter.
 */
package com.telrivel.common.di.changepassword

import android.app.Activity
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.changepassword.ChangePasswordPresenter
import com.telrivel.common.utils.DialogManager
import dagger.Module
import dagger.Provides

@Module
class ChangePasswordModule(private val activity: Activity) {

    @ForChangePassword
    @Provides
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    @ForChangePassword
    @Provides
    fun providesChangePasswordPresenter(dialogManager: DialogManager, api: CommonApi) =
            ChangePasswordPresenter(dialogManager, api)

}
