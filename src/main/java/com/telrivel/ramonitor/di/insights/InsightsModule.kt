/*
 * Builds the insights presenter from the parent's BoxStore, prefs and RmApi, wrapping the first
 * two in a new UserDao. The module takes no constructor arguments because nothing here needs an
 * Activity.
 */
package com.telrivel.ramonitor.di.insights

import com.telrivel.common.db.UserDao
import com.telrivel.common.ui.insights.InsightsPresenterAbs
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.insights.InsightsPresenter

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class InsightsModule {

    @ForInsights
    @Provides
    fun providesPresenter(boxStore: BoxStore, prefs: SharedPrefersUtils, api: RmApi): InsightsPresenterAbs =
            InsightsPresenter(UserDao(boxStore, prefs), api)
}
