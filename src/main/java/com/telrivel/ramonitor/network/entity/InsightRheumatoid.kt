/*
 * Carries the rheumatoid part of the daily insight: the current and earlier counts as doubles,
 * plus a menstruation count and an optional message. Defaults give zero or null when keys are
 * missing.
 */
package com.telrivel.ramonitor.network.entity

import com.google.gson.annotations.SerializedName

data class InsightRheumatoid(var count: Double = 0.0,
                             @SerializedName("before_count")
                             var countBefore: Double = 0.0,
                             @SerializedName("count_menstruation") var countMenstruation: Int = 0,
                             @SerializedName("menstruation_message")
                             var menstruationMessage: String? = null)
