/*
 * Dagger subcomponent under the ForQuestion scope, built from QuestionModule; it injects
 * QuestionsFragmentAbs and exposes the scoped QuestionsPresenter.
 */
package com.telrivel.ramonitor.di.questionregistration

import com.telrivel.common.ui.questions.QuestionsFragmentAbs
import com.telrivel.common.ui.questions.QuestionsPresenter

import dagger.Subcomponent

@ForQuestion
@Subcomponent(modules = [(QuestionModule::class)])
interface QuestionComponent {
    fun inject(fragment: QuestionsFragmentAbs)

    fun presenterQuestionRegistration(): QuestionsPresenter
}
