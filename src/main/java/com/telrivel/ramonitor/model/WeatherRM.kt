package com.telrivel.ramonitor.model

import com.google.gson.annotations.SerializedName
import com.telrivel.common.model.CommonWeather
import java.io.Serializable

/**
 * Weather readings tied to one patient and one rheumatoid tracker entry. Every field is nullable
 * with a null default, so a JSON payload that leaves a key out still parses and the key reads as
 * null. Serializable lets the object be passed whole between screens or saved.
 */
data class WeatherRM(
    var id: Long? = null,

    @SerializedName("patient_id")
    var userId: Long? = null,

    @SerializedName("rheumatoid_tracker_id")
    var rheumatoidId: Long? = null,

    /**
     * A double-precision floating point number which represents the latitude of the given
     * weather.
     */
    var latitude: Double? = null,

    /**
     * A double-precision floating point number which represents the longitude of the given
     * weather.
     */
    var longitude: Double? = null,

    /**
     * A string which represents the timezone of the given weather.
     */
    var timezone: String? = null,

    /**
     * A timestamp which represents the time of the given
     * weather.
     */
    var time: Long? = null,

    /**
     * A string which represents human readable name of the weather
     */
    var summary: String? = null,

    /**
     * A string which represents the icon of the given weather.
     */
    var icon: String? = null,

    /**
     * A double-precision floating point number which represents the nearest storm distance of the given
     * weather.
     */
    var nearestStormDistance: Double? = null,

    /**
     * A double-precision floating point number which represents the precipitation intensity of the given
     * weather.
     */
    var precipIntensity: Double? = null,

    /**
     * A double-precision floating point number which represents the precipitation intensity error of the given
     * weather.
     */
    var precipIntensityError: Double? = null,

    /**
     * A double-precision floating point number which represents the precipitation probability of the given
     * weather.
     */
    var precipProbability: Double? = null,

    /**
     * A string which represents the precipitation type of the given
     * weather.
     */
    var precipType: String? = null,

    /**
     * A double-precision floating point number which represents the temperature of the given
     * weather.
     */
    var temperature: Double? = null,

    /**
     * A double-precision floating point number which represents the apparent temperature of the given
     * weather.
     */
    var apparentTemperature: Double? = null,

    /**
     * A double-precision floating point number which represents the dew point of the given
     * weather.
     */
    var dewPoint: Double? = null,

    /**
     * A double-precision floating point number which represents the humidity of the given
     * weather.
     */
    var humidity: Double? = null,

    /**
     * A double-precision floating point number which represents the wind speed of the given
     * weather.
     */
    var windSpeed: Double? = null,

    /**
     * A double-precision floating point number which represents the wind bearing of the given
     * weather.
     */
    var windBearing: Double? = null,

    /**
     * A double-precision floating point number which represents the visibility of the given
     * weather.
     */
    var visibility: Double? = null,

    /**
     * A double-precision floating point number which represents the cloud cover of the given
     * weather.
     */
    var cloudCover: Double? = null,

    /**
     * A double-precision floating point number which represents the pressure of the given
     * weather.
     */
    var pressure: Double? = null,

    /**
     * A double-precision floating point number which represents the ozone of the given
     * weather.
     */
    var ozone: Double? = null

) : Serializable {
    companion object{
        /**
         * Converts the shared weather model into this module's form, field by field. A null input
         * gives a null result rather than an empty WeatherRM, so callers can tell "no weather"
         * apart from "weather with no readings".
         */
        fun fromCommon(commonWeather: CommonWeather?): WeatherRM? {
            if (commonWeather == null) return null
            // The object starts with every field null and only then gets the copied values, so a
            // null field on the source stays null here.
            val weather = WeatherRM()
            weather.id = commonWeather.id
            // The shared model's userId maps onto the field that Gson writes as "patient_id", so
            // both names refer to the same patient.
            weather.userId = commonWeather.userId
            weather.latitude = commonWeather.latitude
            weather.longitude = commonWeather.longitude
            weather.timezone = commonWeather.timezone

            // Only fields that CommonWeather also carries are copied, so rheumatoidId and time
            // stay null on the result and must be set by the caller if they are needed.
            weather.summary = commonWeather.summary
            weather.icon = commonWeather.icon
            weather.nearestStormDistance = commonWeather.nearestStormDistance
            weather.precipIntensity = commonWeather.precipIntensity
            weather.precipIntensityError = commonWeather.precipIntensityError
            weather.precipProbability = commonWeather.precipProbability
            weather.precipType = commonWeather.precipType
            weather.temperature = commonWeather.temperature
            weather.apparentTemperature = commonWeather.apparentTemperature
            weather.dewPoint = commonWeather.dewPoint
            weather.humidity = commonWeather.humidity
            weather.windSpeed = commonWeather.windSpeed
            weather.windBearing = commonWeather.windBearing
            weather.visibility = commonWeather.visibility
            weather.cloudCover = commonWeather.cloudCover
            weather.pressure = commonWeather.pressure
            weather.ozone = commonWeather.ozone

            // The result is a separate object, so later writes to its var fields do not touch
            // commonWeather itself.
            return weather
        }
    }
}
