/*
 * Supplies the weather screen's dependencies from the hosting Activity, with one DialogManager and
 * one presenter per WeatherComponent.
 */
package com.telrivel.ramonitor.di.weather

import android.app.Activity

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.weather.WeatherPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.ramonitor.ui.weather.WeatherPresenterRa

import dagger.Module
import dagger.Provides

@Module
class WeatherModule(private val activity: Activity) {

    @Provides
    @ForWeather
    fun providesDialogManager() = DialogManager(activity)

    /**
     * Binds the abstract WeatherPresenter type to WeatherPresenterRa, so anything asking for
     * WeatherPresenter receives this implementation.
     */
    @Provides
    @ForWeather
    fun providesPresenter(api: CommonApi,dialogManager : DialogManager): WeatherPresenter = WeatherPresenterRa(api,dialogManager)
}
