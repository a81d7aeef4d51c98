/*
 * Supplies the survey screen's Dagger bindings, built from the Activity passed in. Because both
 * providers carry the survey scope, each component instance reuses one DialogManager and one
 * presenter.
 */
package com.telrivel.common.di.survey

import android.app.Activity

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.survey.SurveyPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class SurveyModule(val activity: Activity) {

    @ForSurvey
    @Provides
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    @ForSurvey
    @Provides
    fun providesSurveyPresenter(
        boxStore: BoxStore,
        prefs: SharedPrefersUtils,
        dialogManager: DialogManager,
        api: CommonApi
    ): SurveyPresenter {
        // The UserDao is built here from the store and preferences rather than being injected.
        return SurveyPresenter(UserDao(boxStore, prefs), dialogManager, api)
    }
}
