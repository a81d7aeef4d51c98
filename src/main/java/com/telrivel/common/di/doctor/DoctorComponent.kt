/*
 * Subcomponent for the doctor screen, scoped by ForDcotor, that injects DoctorFragmentAbs and
 * returns the DoctorPresenter from DoctorModule.
 */
package com.telrivel.common.di.doctor

import com.telrivel.common.ui.doctor.DoctorFragmentAbs
import com.telrivel.common.ui.doctor.DoctorPresenter
import dagger.Subcomponent

@ForDcotor
@Subcomponent(modules = [DoctorModule::class])
interface DoctorComponent {

    fun inject(fragment: DoctorFragmentAbs)

    fun presenterDoctor(): DoctorPresenter
}
