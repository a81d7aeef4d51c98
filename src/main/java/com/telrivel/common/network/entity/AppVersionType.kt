/*
 * Version type enum that Gson reads from and writes as lowercase strings.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

enum class AppVersionType {
    @SerializedName("critical")
    CRITICAL,

    @SerializedName("stable")
    STABLE,

    @SerializedName("best")
    BEST
}
