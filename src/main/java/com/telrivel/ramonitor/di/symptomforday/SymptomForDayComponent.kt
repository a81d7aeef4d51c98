/*
 * Dagger subcomponent in the ForSymptomForDay scope that injects SymptomForDayFragment and exposes
 * the SymptomForDayPresenter built by SymptomForDayModule.
 */
package com.telrivel.ramonitor.di.symptomforday

import com.telrivel.ramonitor.ui.symptomforday.SymptomForDayFragment
import com.telrivel.ramonitor.ui.symptomforday.SymptomForDayPresenter

import dagger.Subcomponent

@ForSymptomForDay
@Subcomponent(modules = [(SymptomForDayModule::class)])
interface SymptomForDayComponent {
    fun inject(fragment: SymptomForDayFragment)

    fun presenterSymptomForDay(): SymptomForDayPresenter
}
