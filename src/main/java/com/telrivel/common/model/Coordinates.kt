package com.telrivel.common.model

/**
 * The last known location as stored in the preferences.
 */
data class Coordinates(val latitude: String?, val longitude: String?) {
    /**
     * "latitude,longitude", e.g. "52.5,13.4", as the weather requests take it.
     */
    fun coordinates(): String = "$latitude,$longitude"
}
