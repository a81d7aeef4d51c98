/*
 * Creates the mood presenter with a DialogManager tied to the given activity, plus CommonApi,
 * RmApi and SharedPrefersUtils from the parent graph. Both providers share the ForMood scope, so
 * the presenter gets the component's single DialogManager.
 */
package com.telrivel.ramonitor.di.mood

import android.app.Activity

import com.telrivel.common.di.mood.ForMood
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.mood.MoodPresenterCommon
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.mood.MoodPresenter

import dagger.Module
import dagger.Provides

@Module
class MoodModule(val activity: Activity) {

    @ForMood
    @Provides
    fun providesDialogManager(): DialogManager = DialogManager(activity)

    @ForMood
    @Provides
    fun providesMoodPresenter(
            api: CommonApi,
            rmApi: RmApi,
            prefs: SharedPrefersUtils,
            dialogManager: DialogManager
    ): MoodPresenterCommon {
        // MoodPresenter takes prefs before rmApi, unlike this method's parameter order.
        return MoodPresenter(
                api,
                prefs,
                rmApi,
                dialogManager
        )
    }
}
