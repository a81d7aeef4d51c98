package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Plain-text sentences about how the weather went with the symptoms.
 */
data class InsightsWeather(
    @SerializedName("temperature_message")
    var temperatureMessage: String? = null,
    @SerializedName("pressure_message")
    var pressureMessage: String? = null,
    @SerializedName("humidity_message")
    var humidityMessage: String? = null
)
