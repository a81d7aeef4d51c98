package com.telrivel.common.model

import com.telrivel.common.network.entity.weather.Forecast
import java.io.Serializable

/**
 * The current weather at the user's place, taken from the weather service's forecast.
 * temperature (degrees), humidity (a fraction, 0.63 = 63 %) and pressure (hPa) are shown, so they
 * are never null: a missing value reads 0. Serializable so it can go into the weather screen's
 * arguments.
 */
data class CommonWeather(
    var id: Long? = null,
    var userId: Long? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var timezone: String? = null,
    var summary: String? = null,
    var icon: String? = null,
    var nearestStormDistance: Double? = null,
    var precipIntensity: Double? = null,
    var precipIntensityError: Double? = null,
    var precipProbability: Double? = null,
    var precipType: String? = null,
    var temperature: Double = 0.0,
    var apparentTemperature: Double? = null,
    var dewPoint: Double? = null,
    var humidity: Double = 0.0,
    var windSpeed: Double? = null,
    var windBearing: Double? = null,
    var visibility: Double? = null,
    var cloudCover: Double? = null,
    var pressure: Double = 0.0,
    var ozone: Double? = null
) : Serializable {

    companion object {
        /**
         * Copies the place and the forecast's current data point; without a current data point only
         * the place is filled.
         */
        fun fromForecast(forecast: Forecast): CommonWeather {
            // id and userId are never set here and stay null.
            val weather = CommonWeather(
                latitude = forecast.latitude,
                longitude = forecast.longitude,
                timezone = forecast.timezone
            )
            // Without a current data point the other weather fields stay null, and temperature,
            // humidity and pressure read 0.
            forecast.currently?.let {
                weather.summary = it.summary
                weather.icon = it.icon
                weather.nearestStormDistance = it.nearestStormDistance
                weather.precipIntensity = it.precipIntensity
                weather.precipIntensityError = it.precipIntensityError
                weather.precipProbability = it.precipProbability
                weather.precipType = it.precipType
                // Falls back to 0.0 because the field is non-null, so a shown 0 may mean the
                // service sent no value.
                weather.temperature = it.temperature ?: 0.0
                weather.apparentTemperature = it.apparentTemperature
                weather.dewPoint = it.dewPoint
                weather.humidity = it.humidity ?: 0.0
                weather.windSpeed = it.windSpeed
                weather.windBearing = it.windBearing
                weather.visibility = it.visibility
                weather.cloudCover = it.cloudCover
                weather.pressure = it.pressure ?: 0.0
                weather.ozone = it.ozone
            }
            // Never null, even for an empty forecast.
            return weather
        }
    }
}
