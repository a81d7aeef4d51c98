package com.telrivel.common.model

/**
 * A card suggested on the home screen. type is "survey" (then topPickData holds the survey) or
 * "appointment" (then message holds the text).
 */
data class TopPick(
    var type: String? = null,
    var isDone: Boolean = false,
    var message: String? = null,
    var topPickData: TopPickData? = null
)
