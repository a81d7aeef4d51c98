/*
 * Dagger subcomponent for medication entry: it injects the shared abstract fragment type from the
 * common package and exposes the presenter as the common presenter type.
 */
package com.telrivel.ramonitor.di.entermidications

import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs
import com.telrivel.common.ui.entermedications.EnterMedicationsPresenter

import dagger.Subcomponent

@Subcomponent(modules = arrayOf(EnterMedicationsModuleRa::class))
@ForEnterMedicationsRa
interface EnterMedicationsComponentRa {
    fun inject(fragment: EnterMedicationsFragmentAbs)
    fun presenterEnterMedications(): EnterMedicationsPresenter
}
