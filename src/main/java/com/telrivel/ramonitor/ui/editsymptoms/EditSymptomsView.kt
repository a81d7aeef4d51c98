/*
 * Declares the callbacks a presenter uses to drive the symptom-editing screen, from showing
 * weather and tracker data to opening editors and leaving the screen.
 */
package com.telrivel.ramonitor.ui.editsymptoms

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Medication
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.model.WeatherRM

interface EditSymptomsView: BaseView {
    fun initWeatherView(weather: WeatherRM?)
    /**
     * medications defaults to null, so callers may pass only the tracker id and date.
     */
    fun editMedications(dtoId: Long, medications: ArrayList<Medication>? = null, date: String)
    fun setTitle(title: String)
    fun updateSymptomsFromResponse(result: RheumatoidTrackers?)
    fun onMoodsClicked(trackers: RheumatoidTrackers?)
    fun setStressLevel(value: Int)
    fun returnToPreviousScreen()
    fun weatherPermissionsDenied()
    fun setMenstruationVisibility(isVisible: Boolean)
}
