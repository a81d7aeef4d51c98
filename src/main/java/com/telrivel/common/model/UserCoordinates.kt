package com.telrivel.common.model

/**
 * Body of the profile update that sends only the user's location.
 */
data class UserCoordinates(
    var latitude: Double,
    var longitude: Double
)
