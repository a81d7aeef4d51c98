/*
 * Mirrors the weather service's JSON. Every field is nullable with a null default, so Gson leaves
 * absent keys null. CommonWeather.fromForecast copies the place and the current data point from
 * it.
 */
package com.telrivel.common.network.entity.weather

/**
 * Weather service answer; only the current conditions are read.
 */
data class Forecast(
        val latitude: Double? = null,
        val longitude: Double? = null,
        val timezone: String? = null,
        val currently: DataPoint? = null
) {

    /**
     * Any of these values may be null. fromForecast turns a null temperature, humidity or pressure
     * into 0, copies the other values as they are and never reads time.
     */
    data class DataPoint(
            val time: Long? = null,
            val summary: String? = null,
            val icon: String? = null,
            val precipType: String? = null,
            val nearestStormDistance: Double? = null,
            val precipIntensity: Double? = null,
            val precipIntensityError: Double? = null,
            val precipProbability: Double? = null,
            val temperature: Double? = null,
            val apparentTemperature: Double? = null,
            val dewPoint: Double? = null,
            val humidity: Double? = null,
            val windSpeed: Double? = null,
            val windBearing: Double? = null,
            val visibility: Double? = null,
            val cloudCover: Double? = null,
            val pressure: Double? = null,
            val ozone: Double? = null
    )
}
