/*
 * Dagger subcomponent for the medication entry screen, injecting its fragment and handing out one
 * presenter per component instance.
 */
package com.telrivel.common.di.entermedications

import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs
import com.telrivel.common.ui.entermedications.EnterMedicationsPresenter

import dagger.Subcomponent

@ForEnterMedications
@Subcomponent(modules = [EnterMedicationsModule::class])
interface EnterMedicationsComponent {

    fun inject(fragment: EnterMedicationsFragmentAbs)

    fun presenterEnterMedications(): EnterMedicationsPresenter

}
