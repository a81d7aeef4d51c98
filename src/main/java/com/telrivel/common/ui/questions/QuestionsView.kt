/*
 * Screen callbacks the presenter uses to show a question, redraw choices, or leave.
 */
package com.telrivel.common.ui.questions

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Question

interface QuestionsView : BaseView {
    fun initQuestionView(question: Question)

    fun notifyAdapter()

    fun showNextScreen()
}
