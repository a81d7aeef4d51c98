/*
 * Contract for a symptoms screen: it shows or hides a menstruation section, moves on to the next
 * screen, refreshes from a tracker record, shows a note and updates an image.
 */
package com.telrivel.ramonitor.ui.othersymptoms

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Medication
import com.telrivel.ramonitor.model.RheumatoidTrackers

import java.util.ArrayList

interface OtherSymptomsView : BaseView {

    fun setMenstruationVisibility(isVisible: Boolean)

    /**
     * Because medications has a default but later parameters do not, callers that leave it out
     * must pass date and isCreateMedications by name.
     */
    fun nextScreen(
        dtoId: Long,
        medications: ArrayList<Medication>? = null,
        date: String,
        isCreateMedications: Boolean
    )

    fun updateSymptomsFromResponse(result: RheumatoidTrackers?)

    fun showNote()

    fun getFileProviderPath(): String

    fun updateImage(imagePath: String)
}
