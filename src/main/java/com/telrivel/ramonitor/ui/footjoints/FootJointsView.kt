/*
 * Screen contract: receives loaded trackers, possibly null, and moves on after a save.
 */
package com.telrivel.ramonitor.ui.footjoints

import com.telrivel.common.base.BaseView
import com.telrivel.ramonitor.model.RheumatoidTrackers

interface FootJointsView: BaseView{

    fun updateSymptomsFromResponse(result: RheumatoidTrackers?)

    fun nextScreen()
}
