/*
 * Holds one question as read by Gson, with the JSON keys answer, type_view and
 * type_answer_multiple mapped onto answers, viewType and multiply.
 */
package com.telrivel.common.model

import com.google.gson.annotations.SerializedName

data class Question(
    var id: Int? = null,
    var title: String? = null,
    @SerializedName("answer")
    var answers: List<Answer>? = null,
    @SerializedName("type_view")
    var viewType: QuestionViewType = QuestionViewType.LIST,
    @SerializedName("type_answer_multiple")
    var multiply: Int = 0
)
