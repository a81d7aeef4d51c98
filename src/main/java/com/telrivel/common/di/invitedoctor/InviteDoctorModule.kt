/*
 * Dagger module for the invite doctor screen, built with the hosting Activity. It makes an
 * Activity-bound dialog manager and hands that same scoped instance to the presenter, together
 * with a fresh UserDao and the network API.
 */
package com.telrivel.common.di.invitedoctor

import android.app.Activity

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.intivedoctor.InviteDoctorPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class InviteDoctorModule(val context: Activity) {

    @ForInviteDoctor
    @Provides
    fun providesDialogManager(): DialogManager {
        return DialogManager(context)
    }

    @ForInviteDoctor
    @Provides
    fun providesInviteDoctorPresenter(boxStore: BoxStore, prefs: SharedPrefersUtils,
                                      api: CommonApi, dialogManager: DialogManager): InviteDoctorPresenter {
        // The dialog manager passed here is the one scoped instance any other user in this
        // component also receives.
        return InviteDoctorPresenter(UserDao(boxStore, prefs), api, dialogManager = dialogManager)
    }
}
