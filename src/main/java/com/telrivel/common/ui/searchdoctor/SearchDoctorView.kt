package com.telrivel.common.ui.searchdoctor

import com.telrivel.common.base.BaseView
import com.telrivel.common.network.entity.DoctorSearchResponse

/**
 * Callbacks the doctor search presenter uses to drive the screen: visibility setters take View
 * visibility constants, setDoctors replaces the listed results, and returnToPreviousScreen ends
 * the selection.
 */
interface SearchDoctorView : BaseView {

    fun setMoreResultLabelVisibility(visibility: Int)

    fun setDoctorsVisibility(visibility: Int)

    fun setCantFindDoctorLayoutVisibility(visibility: Int)

    fun setNameVisibility(visibility: Int)

    fun setClearEditButtonVisibility(visibility: Int)

    fun setButtonDoneEnabled(isEnabled: Boolean)

    fun setDoctors(doctors: List<DoctorSearchResponse>)

    fun returnToPreviousScreen()
}
