/*
 * Dagger subcomponent for the survey screen: injects its fragment and exposes the survey-scoped
 * presenter.
 */
package com.telrivel.common.di.survey

import com.telrivel.common.ui.survey.SurveyFragmentAbs
import com.telrivel.common.ui.survey.SurveyPresenter

import dagger.Subcomponent

@ForSurvey
@Subcomponent(modules = [SurveyModule::class])
interface SurveyComponent {
    fun inject(fragment: SurveyFragmentAbs)

    fun presenterSurvey(): SurveyPresenter
}
