/*
 * Lists what the survey presenter asks of its screen: showing the doctor or pending doctor,
 * rendering text and rating questions, and returning home.
 */
package com.telrivel.common.ui.survey

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.QuickSurveyQuestion

interface SurveyView : BaseView {
    fun initPendingDoctorView(pendingDoctor: PendingDoctorProfile)
    fun initDoctorProfileView(doctor: DoctorProfile)
    fun addRate(question: QuickSurveyQuestion)
    fun addQuestion(question: QuickSurveyQuestion)
    fun returnToHomeScreen()
}
