/*
 * Holds one day's readings and counts and serves them to charts through IEvent. weatherChartsTab
 * picks zones or countJoints for the column chart, and weatherTab picks the line chart reading.
 * Both lateinit tabs must be set before any chart call, and WeatherResponse.getWeatherStats fills
 * the thresholds.
 */
package com.telrivel.common.model

import com.google.gson.annotations.SerializedName
import com.telrivel.common.view.chart.model.IEvent
import java.io.Serializable

data class WeatherStats(
    var zones: Int? = 0,
    @SerializedName(value = "count_joints", alternate = ["major_symptoms"])
    var countJoints: Int? = 0,

    var temperature: Float? = 0f,
    var humidity: Float? = 0f,
    var pressure: Float? = 0f
) : Serializable, IEvent {
    lateinit var weatherTab: WeatherTab
    lateinit var weatherChartsTab: WeatherChartChartTab
    var minValueFirstTab: Int = 0
    var maxValueFirstTab: Int = 0
    var minValueSecondTab: Int = 0
    var maxValueSecondTab: Int = 0

    override fun getEndValueOfColumnChart(): Float {
        return if (weatherChartsTab == WeatherChartChartTab.ZONES) {
            zones?.toFloat() ?: return 0F
        } else {
            countJoints?.toFloat() ?: return 0F
        }
    }

    override fun getValueOfLineChart(): Int {
        return when (weatherTab) {
            WeatherTab.Temperature -> temperature?.toInt()
            WeatherTab.Pressure -> pressure?.toInt()
            // Humidity is multiplied by 100 and truncated, so 0.427 gives 42.
            WeatherTab.Humidity -> (humidity?.times(100))?.toInt()
        } ?: return 0
    }

    override fun getLevelOfColumnChart(): Int {
        if (weatherChartsTab == WeatherChartChartTab.ZONES) {
            // The first matching branch wins, so with thresholds 2 and 5 a count of 2 gives 10, 3
            // gives 24, 6 gives 30 and null gives 0.
            return when (zones) {
                in 0..minValueFirstTab -> 10
                in minValueFirstTab..maxValueFirstTab -> 24
                null -> 0
                else -> 30
            }
        }
        return when (countJoints) {
            in 0..minValueSecondTab -> 10
            in minValueSecondTab..maxValueSecondTab -> 24
            null -> 0
            else -> 30
        }
    }

    override fun hasDataOfCircleChart(): Boolean {
        return false
    }

    override fun getStartValueOfColumnChart(): Float {
        return 0F
    }
}
