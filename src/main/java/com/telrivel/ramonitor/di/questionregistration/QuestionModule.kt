/*
 * Supplies one QuestionsPresenter per ForQuestion subcomponent, built from the CommonApi that the
 * parent graph must provide.
 */
package com.telrivel.ramonitor.di.questionregistration

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.questions.QuestionsPresenter

import dagger.Module
import dagger.Provides

@Module
class QuestionModule {
    @Provides
    @ForQuestion
    fun providesQuestionPresenter(api: CommonApi):QuestionsPresenter{
        return QuestionsPresenter(api)
    }

}
