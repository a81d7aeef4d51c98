package com.telrivel.common.network.entity

/**
 * The stock avatars: url is the base URL, paths the image paths under it by gender.
 */
data class AvatarsResponse(
    var url: String? = null,
    var paths: Paths? = null
)
