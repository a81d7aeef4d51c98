package com.telrivel.common.model

import java.io.Serializable

/**
 * A quick survey. questions is a JSON array (as a string) of QuickSurveyQuestion. Serializable
 * so it can go into the survey screen's arguments.
 */
data class TopPickData(
    var id: Long = 0,
    var name: String? = null,
    var questions: String? = null
) : Serializable
