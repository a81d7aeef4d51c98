/*
 * Declares the calls a presenter can make on the symptom-for-day screen: the date title, symptom
 * and as-needed medication setup, calendar navigation and per-date drawables, and starting or
 * editing a symptom entry.
 */
package com.telrivel.ramonitor.ui.symptomforday

import android.graphics.drawable.Drawable

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Medication
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers

import java.util.Date

interface SymptomForDayView: BaseView{
    fun setDateTitle(dateStr: String)

    fun initSymptomView(symptom: RheumatoidTrackers?)

    fun initializeAsNeededMedications(medications: List<Medication?>)

    fun setNextButtonEnabled(isMonthEnabled: Boolean, isYearEnabled: Boolean)

    fun moveCalendarToDate(date: Date)

    /**
     * Maps each date to the drawable shown for it; both keys and values may be null.
     */
    fun fillCalendarDates(dates: Map<Date?, Drawable?>)

    fun setCalendarDate(drawable: Drawable?, date: Date?)

    fun refreshCalendarView()

    fun onStartSymptomClicked(healthDTO: HealthDTO)

    fun onEditSymptomClicked(healthDTO: HealthDTO)
}
