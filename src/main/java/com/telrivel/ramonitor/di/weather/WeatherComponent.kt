/*
 * Dagger subcomponent in the ForWeather scope; it injects WeatherFragmentAbs and exposes the
 * WeatherPresenter bound in WeatherModule.
 */
package com.telrivel.ramonitor.di.weather

import com.telrivel.common.ui.weather.WeatherFragmentAbs
import com.telrivel.common.ui.weather.WeatherPresenter

import dagger.Subcomponent

@ForWeather
@Subcomponent(modules = [(WeatherModule::class)])
interface WeatherComponent {
    fun inject(fragment: WeatherFragmentAbs)

    fun presenterWeather(): WeatherPresenter
}
