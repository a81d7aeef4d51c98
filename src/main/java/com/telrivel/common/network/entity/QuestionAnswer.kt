/*
 * Pairs a question id with an answer id; both are nullable, yet neither has a default.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class QuestionAnswer(
    @SerializedName("question_id")
    var questionId: Long?,
    @SerializedName("answer_id")
    var answerId: Long?)
