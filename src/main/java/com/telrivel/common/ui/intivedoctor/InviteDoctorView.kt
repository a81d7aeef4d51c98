package com.telrivel.common.ui.intivedoctor

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.PendingDoctorProfile

/**
 * Interface for the invite doctor view communication with Presenter
 */
interface InviteDoctorView : BaseView {

    /**
     * Pre-fills the form from an existing profile; null leaves it blank.
     */
    fun initDoctorView(doctor: PendingDoctorProfile?)

    fun setButtonDoneEnabled(isEnabled: Boolean)

    /**
     * Called once the presenter has finished with Done.
     */
    fun returnToPreviousScreen()

    fun returnToDoctorScreen()

}
