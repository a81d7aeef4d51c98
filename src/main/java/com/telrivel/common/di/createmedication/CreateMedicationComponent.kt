/*
 * Subcomponent for the create-medication screen: inject fills a CreateMedicationFragmentAbs, and
 * presenterCreateMedication returns the presenter scoped by ForCreateMedication.
 */
package com.telrivel.common.di.createmedication

import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs
import com.telrivel.common.ui.createmedication.CreateMedicationPresenter
import dagger.Subcomponent

@ForCreateMedication
@Subcomponent(modules = [CreateMedicationModule::class])
interface CreateMedicationComponent {

    fun inject(fragment: CreateMedicationFragmentAbs)

    fun presenterCreateMedication(): CreateMedicationPresenter
}
