/*
 * Subcomponent for the tutorial-choice screen that injects ChooseTutorialFragmentAbs and exposes
 * its presenter. It carries the ForEnterMedications annotation, which matches the annotation on
 * ChooseTutorialModule's provider.
 */
package com.telrivel.common.di.choosetutorial

import com.telrivel.common.di.entermedications.ForEnterMedications
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import com.telrivel.common.ui.choosetutorial.ChooseTutorialPresenter
import dagger.Subcomponent

@ForEnterMedications
@Subcomponent(modules = [ChooseTutorialModule::class])
interface ChooseTutorialComponent {

    fun inject(fragment: ChooseTutorialFragmentAbs)

    fun presenterChooseTutorial(): ChooseTutorialPresenter
}
