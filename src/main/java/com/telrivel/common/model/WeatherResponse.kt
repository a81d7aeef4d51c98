/*
 * Turns a map of date strings to WeatherStats into a map keyed by milliseconds for charting.
 * getWeatherStats copies the tab thresholds into each WeatherStats, records the temperature and
 * pressure extremes in this object's fields, then rewrites each reading in place relative to those
 * minimums. The WeatherStats objects are changed rather than copied and the extremes are never
 * reset, so each call shifts the stored values again.
 */
package com.telrivel.common.model

import com.google.gson.annotations.SerializedName
import com.telrivel.common.utils.Hardcode
import com.telrivel.common.view.chart.utils.DateUtility
import java.io.Serializable

data class WeatherResponse(
    @SerializedName(value = "dates")
    val data: Map<String, WeatherStats>? = null
) : Serializable {
    /**
     * The extremes start at 0 and Float.MAX_VALUE so the first reading replaces the minimum; if
     * every reading is negative, the maximums stay 0.
     */
    var maxValueTemperature: Float = 0F
    var minValueTemperature: Float = Float.MAX_VALUE
    var maxValuePressure: Float = 0F
    var minValuePressure: Float = Float.MAX_VALUE


    @Hardcode
    fun getWeatherStats(
        minValueFirstTab: Int,
        maxValueFirstTab: Int,
        minValueSecondTab: Int,
        maxValueSecondTab: Int
    ): MutableMap<Long, WeatherStats> {
        // LinkedHashMap keeps the parsed entry order, and two date strings that convert to the
        // same milliseconds leave one key holding the later value.
        val weatherStats: MutableMap<Long, WeatherStats> = LinkedHashMap()
        if (data == null) return weatherStats

        data.entries.forEach { item ->
            val date = DateUtility.stringToDateInMilliseconds(item.key)
            weatherStats[date] = item.value

            item.value.minValueFirstTab = minValueFirstTab
            item.value.maxValueFirstTab = maxValueFirstTab
            item.value.minValueSecondTab = minValueSecondTab
            item.value.maxValueSecondTab = maxValueSecondTab

            if (item.value.temperature != null) {
                if (item.value.temperature!! > maxValueTemperature) maxValueTemperature =
                    item.value.temperature!!
            }
            if (item.value.temperature != null) {
                if (item.value.temperature!! < minValueTemperature) minValueTemperature =
                    item.value.temperature!!
            }
            if (item.value.pressure != null) {
                if (item.value.pressure!! > maxValuePressure) maxValuePressure =
                    item.value.pressure!!
            }
            // Only positive pressures count toward the minimum, so if there are none
            // minValuePressure stays Float.MAX_VALUE, which is why the shift below checks it.
            if (item.value.pressure != null) {
                if (item.value.pressure!! > 0) {
                    if (item.value.pressure!! < minValuePressure) minValuePressure =
                        item.value.pressure!!
                }
            }
        }

        // Shift values relative to the minimum; values landing in [0, 1) are lifted by one
        weatherStats.entries.forEach { item: MutableMap.MutableEntry<Long, WeatherStats> ->
            if (item.value.temperature != null) {
                // Example: temperatures 10, 10.5 and 15 give a minimum of 10, shift to 0, 0.5 and
                // 5, and end as 1, 1.5 and 5.
                item.value.temperature = item.value.temperature!! - minValueTemperature
                if (item.value.temperature!! >= 0 && 1f > item.value.temperature!!) {
                    item.value.temperature = item.value.temperature!! + 1
                }

            }
            if (item.value.pressure != null) {
                if (minValuePressure != Float.MAX_VALUE) {
                    item.value.pressure = item.value.pressure!! - minValuePressure
                }
                if (item.value.pressure!! >= 0 && 1f > item.value.pressure!!) {
                    item.value.pressure = item.value.pressure!! + 1
                }
            }
        }

        return weatherStats
    }
}
