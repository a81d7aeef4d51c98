/*
 * Callbacks the hand joints presenter uses to show loaded records and advance.
 */
package com.telrivel.ramonitor.ui.handjoints

import com.telrivel.common.base.BaseView
import com.telrivel.ramonitor.model.RheumatoidTrackers

interface HandJointsView : BaseView {

    fun updateSymptomsFromResponse(result: RheumatoidTrackers?)

    fun nextScreen()

}
