/*
 * Dagger subcomponent giving the doctor message screen one shared presenter per component
 * instance.
 */
package com.telrivel.common.di.doctormessage

import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs
import com.telrivel.common.ui.doctormessage.DoctorMessagePresenter

import dagger.Subcomponent

@ForDcotorMessage
@Subcomponent(modules = [DoctorMessageModule::class])
interface DoctorMessageComponent {

    fun presenterDoctorMessage(): DoctorMessagePresenter

    /**
     * Sets the fragment's injected members from this component's bindings.
     */
    fun inject(fragment: DoctorMessageFragmentAbs)
}
