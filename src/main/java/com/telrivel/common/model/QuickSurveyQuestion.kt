package com.telrivel.common.model

/**
 * One question of a quick survey: type "text" is answered in words, "rate" with a rating.
 */
data class QuickSurveyQuestion(
    var type: String? = null,
    var question: String? = null
)
