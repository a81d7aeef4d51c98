/*
 * Selects which reading WeatherStats returns for the line chart.
 */
package com.telrivel.common.model

enum class WeatherTab {
    Temperature,
    Humidity,
    Pressure
}
