/*
 * Calls DoctorPresenter makes on its screen to edit or draw the assigned or pending doctor and
 * reset the image or invitation message.
 */
package com.telrivel.common.ui.doctor

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.PendingDoctorProfile

interface DoctorView : BaseView {
    fun editDoctor(doctor: PendingDoctorProfile)
    fun initDoctorView(doctor: DoctorProfile?)
    fun initPendingDoctorView(doctor: PendingDoctorProfile?, userId: Long?)
    fun resetDoctorImage()
    fun showPendingInvitationMessage(show: Boolean)
}
