/*
 * Builds a ChooseTutorialPresenter with no dependencies, under the same ForEnterMedications
 * annotation as ChooseTutorialComponent, which Dagger requires of a scoped binding.
 */
package com.telrivel.common.di.choosetutorial

import com.telrivel.common.di.entermedications.ForEnterMedications
import com.telrivel.common.ui.choosetutorial.ChooseTutorialPresenter
import dagger.Module
import dagger.Provides

@Module
class ChooseTutorialModule {

    @ForEnterMedications
    @Provides
    fun providesChooseTutorialPresenter() = ChooseTutorialPresenter()
}
