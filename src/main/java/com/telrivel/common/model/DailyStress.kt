/*
 * Carries average_stress and count_stress from JSON via Gson, with zero defaults so absent keys
 * stay zero.
 */
package com.telrivel.common.model

import com.google.gson.annotations.SerializedName
import com.telrivel.common.utils.Hardcode

import java.io.Serializable

data class DailyStress(
    @Hardcode
    @SerializedName("average_stress")
    val averageStress:Float = 0f,
    @Hardcode
    @SerializedName("count_stress")
    val countStress:Int = 0
):Serializable
