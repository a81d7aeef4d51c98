/*
 * Request body holding an Int value, zero by default, and a date string that defaults to null.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class StressLevelRequest(
        @SerializedName("value")
        var value: Int = 0,
        @SerializedName("date")
        var date: String? = null
)
