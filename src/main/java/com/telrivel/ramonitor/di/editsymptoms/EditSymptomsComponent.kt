/*
 * Dagger subcomponent for the symptom-editing screen: it injects the fragment and hands out the
 * scoped presenter built by EditSymptomsModule.
 */
package com.telrivel.ramonitor.di.editsymptoms

import com.telrivel.ramonitor.ui.editsymptoms.EditSymptomsFragment
import com.telrivel.ramonitor.ui.editsymptoms.EditSymptomsPresenter

import dagger.Subcomponent

@Subcomponent(modules = arrayOf(EditSymptomsModule::class))
@ForEditSymptoms
interface EditSymptomsComponent {
    fun inject(fragment: EditSymptomsFragment)
    fun presenterEditSymptoms(): EditSymptomsPresenter
}
