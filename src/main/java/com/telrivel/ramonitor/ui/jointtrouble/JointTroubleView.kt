/*
 * Lists what a presenter can tell the joint trouble screen: tracker results, date title,
 * next-button state and moving on.
 */
package com.telrivel.ramonitor.ui.jointtrouble

import com.telrivel.common.base.BaseView
import com.telrivel.ramonitor.model.RheumatoidTrackers

interface JointTroubleView : BaseView {
    fun updateSymptomsFromResponse(result: RheumatoidTrackers?)
    fun setNextButtonEnabled(isEnabled: Boolean)
    fun setDateTitle(dateStr: String)
    fun nextScreen()
}
