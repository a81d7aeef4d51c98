/*
 * Injects the shared doctor-message fragment by extending the application component with a
 * DoctorMessageModule, which takes no activity argument.
 */
package com.telrivel.ramonitor.ui.doctormessage

import com.telrivel.common.di.doctormessage.DoctorMessageModule
import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

class DoctorMessageFragment: DoctorMessageFragmentAbs() {
    override fun injectPresenter() {
        RmApplication.appComponent.plus(DoctorMessageModule()).inject(this)
    }
}
