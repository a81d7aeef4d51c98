/*
 * Declares what a home screen view must offer on top of BaseView: filling the stress, weather,
 * today and banner sections, the notes indicator, a toast, GPS and permission prompts, and updates
 * to the stress seek progress.
 */
package com.telrivel.common.ui.home

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Banner
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.StressLevel
import com.telrivel.common.model.Today
import com.telrivel.common.model.WeatherTab

interface HomeViewCommon : BaseView {

    fun initStressLevelView(stressModel: StressLevel?)

    fun showToast(text: String)

    fun initNotesIndicate(thereAreNotes: Boolean)

    fun clearStressView()

    fun initWeatherView(weather: CommonWeather?)

    fun initTodayView(today: Today?)

    fun requestTurnOnGps()

    fun weatherPermissionsDenied()

    fun onWeatherDetailsClicked(weather: CommonWeather?, currentTab: WeatherTab)

    fun showBanner(banner: Banner?)

    fun updateStressSeekProgress(value: Int)
}
