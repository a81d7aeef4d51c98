/*
 * Subcomponent for the other symptoms screen that returns the ForOtherSymptoms-scoped presenter
 * and injects OtherSymptomsFragment using OtherSymptomsModule bindings.
 */
package com.telrivel.ramonitor.di.othersymptoms

import com.telrivel.ramonitor.ui.othersymptoms.OtherSymptomsFragment
import com.telrivel.ramonitor.ui.othersymptoms.OtherSymptomsPresenter

import dagger.Subcomponent

@ForOtherSymptoms
@Subcomponent(modules = [OtherSymptomsModule::class])
interface OtherSymptomsComponent {

    fun presenterOtherSymptoms(): OtherSymptomsPresenter

    fun inject(fragment: OtherSymptomsFragment)
}
