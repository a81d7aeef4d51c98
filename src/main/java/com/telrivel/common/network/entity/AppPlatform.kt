/*
 * Platform enum that Gson maps to lowercase JSON names, while value repeats those same strings.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

enum class AppPlatform(val value: String) {
    @SerializedName("ios")
    IOS("ios"),
    @SerializedName("android")
    ANDROID("android")
}
