package com.telrivel.common.model

import java.io.Serializable

/**
 * One day's mood levels in the reports response; date is "yyyy-MM-dd".
 */
data class MoodStatistics(
    var date: String? = null,
    var sad: Int? = null,
    var afraid: Int? = null,
    var tired: Int? = null,
    var angry: Int? = null,
    var confused: Int? = null,
    var happy: Int? = null,
    var energetic: Int? = null
) : Serializable
