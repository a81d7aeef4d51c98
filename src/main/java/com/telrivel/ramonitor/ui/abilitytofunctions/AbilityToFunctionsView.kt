/*
 * Callbacks the presenter calls with a loaded tracker, with null after a failed load, and after
 * saving.
 */
package com.telrivel.ramonitor.ui.abilitytofunctions

import com.telrivel.common.base.BaseView
import com.telrivel.ramonitor.model.RheumatoidTrackers

interface AbilityToFunctionsView : BaseView {

    fun updateSymptomsFromResponse(result: RheumatoidTrackers?)
    fun nextScreen()
}
