/*
 * Dagger subcomponent for the tutorial screen: injects its fragment and exposes the single
 * tutorial-scoped presenter.
 */
package com.telrivel.common.di.tutorial

import com.telrivel.common.ui.tutorial.TutorialFragmentAbs
import com.telrivel.common.ui.tutorial.TutorialPresenter

import dagger.Subcomponent

@ForTutorial
@Subcomponent(modules = [TutorialModule::class])
interface TutorialComponent {
    fun inject(fragment: TutorialFragmentAbs)

    fun presenterTutorial(): TutorialPresenter
}
