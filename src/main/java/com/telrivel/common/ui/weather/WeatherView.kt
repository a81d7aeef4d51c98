/*
 * View callbacks the weather presenter drives: it pushes chosen date strings, the current weather,
 * and chart data with string resource ids for title and unit.
 */
package com.telrivel.common.ui.weather

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.WeatherStats

interface WeatherView : BaseView {

    fun setStartDate(startDate: String)

    fun setEndDate(endDate: String)

    fun initWeatherView(weather: CommonWeather?)

    fun initChart(countOfDays: Int, data: MutableMap<Long, WeatherStats>?, title: Int, weatherDescription: Int)

    fun refreshScrollChart()
}
