/*
 * Request body holding question and answer id pairs built from model answers.
 */
package com.telrivel.common.network.entity

import com.telrivel.common.model.Answer

data class AnswersRequest(
    val answers: MutableList<QuestionAnswer> = mutableListOf()
) {
    fun convertAnswers(fullAnswers: List<Answer>) {
        fullAnswers.forEach {
            // Answers lacking either id are skipped, and repeated calls append to the list rather
            // than replace it.
            if (it.id != null && it.questionId != null) {
                answers.add(QuestionAnswer(it.questionId!!, it.id!!))
            }
        }
    }
}
