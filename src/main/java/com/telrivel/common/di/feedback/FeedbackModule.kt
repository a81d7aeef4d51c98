/*
 * Dagger module for the feedback screen, built with the hosting Activity so it can supply an
 * Activity-bound dialog manager alongside the presenter.
 */
package com.telrivel.common.di.feedback

import android.app.Activity

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.feedback.FeedbackPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class FeedbackModule(private val activity: Activity) {

    /**
     * One DialogManager per feedback component, tied to the Activity passed to the module.
     */
    @ForFeedback
    @Provides
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    @ForFeedback
    @Provides
    fun providesFeedbackPresenter(boxStore: BoxStore, prefs: SharedPrefersUtils, api: CommonApi): FeedbackPresenter {
        return FeedbackPresenter(UserDao(boxStore, prefs), api)
    }

}
