/*
 * Dagger subcomponent for the feedback screen, exposing its scoped presenter and injecting the
 * fragment's fields.
 */
package com.telrivel.common.di.feedback

import com.telrivel.common.ui.feedback.FeedbackFragmentAbs
import com.telrivel.common.ui.feedback.FeedbackPresenter

import dagger.Subcomponent

@ForFeedback
@Subcomponent(modules = [FeedbackModule::class])
interface FeedbackComponent {

    fun presenterFeedback(): FeedbackPresenter

    fun inject(fragment: FeedbackFragmentAbs)
}
