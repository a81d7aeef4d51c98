/*
 * Provides a ForSymptomForDay-scoped SymptomForDayPresenter, handing it the Context's Resources
 * rather than the Context itself, together with RmApi, CommonApi and SharedPrefersUtils from the
 * parent graph.
 */
package com.telrivel.ramonitor.di.symptomforday

import android.content.Context

import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.symptomforday.SymptomForDayPresenter

import dagger.Module
import dagger.Provides

@Module
class SymptomForDayModule {
    @Provides
    @ForSymptomForDay
    fun providesSymptomForDayPresenter(
        context: Context,
        api: RmApi, commonApi: CommonApi, prefs: SharedPrefersUtils
    ) =
        SymptomForDayPresenter(context.resources, api, commonApi, prefs)
}
