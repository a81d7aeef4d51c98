/*
 * Dagger subcomponent, built from MedicationsModule, that injects the medications list fragment
 * and exposes its medications-scoped presenter.
 */
package com.telrivel.common.di.medications

import com.telrivel.common.ui.medications.MedicationsListFragmentAbs
import com.telrivel.common.ui.medications.MedicationsListPresenter

import dagger.Subcomponent

@ForMedications
@Subcomponent(modules = [MedicationsModule::class])
interface MedicationsComponent {

    fun inject(fragment: MedicationsListFragmentAbs)

    fun presenterMedications(): MedicationsListPresenter
}
