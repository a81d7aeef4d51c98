/*
 * Lists the callbacks the presenter drives: the message list, its refresh, the latest-message
 * time, the answer dialog, and the header for a confirmed or pending doctor profile.
 */
package com.telrivel.common.ui.doctormessage

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.DoctorMessage
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.PendingDoctorProfile

interface DoctorMessageView : BaseView {
    fun setLastMessageTime(lastMessage: String)
    fun setMessages(messages: List<DoctorMessage>)
    fun notifyAdapterDataChanges()
    fun showQuestionDialog(message :DoctorMessage)
    fun initPendingDoctorView(pendingDoctor: PendingDoctorProfile)
    fun initDoctorProfileView(doctor: DoctorProfile)
}
