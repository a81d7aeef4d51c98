/*
 * App version record whose defaults allow building it without arguments.
 */
package com.telrivel.common.network.entity

data class AppVersionResponse(
    var id: Long = 0,
    var app: AppPlatform? = null,
    var version: String? = null,
    var type: AppVersionType? = null,
    var status: Int = 0
)
