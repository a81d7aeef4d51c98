/*
 * Lists two chart tab choices, ZONES and JOINTS, with no extra data.
 */
package com.telrivel.common.model

enum class WeatherChartChartTab {
    ZONES,
    JOINTS
}
