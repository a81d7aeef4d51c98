/*
 * Callbacks the home presenter drives: filling the counters and the mood display, and opening each
 * tracker screen with the shared HealthDTO or the record's id, date and medications.
 */
package com.telrivel.ramonitor.ui.home

import com.telrivel.common.model.Medication
import com.telrivel.common.ui.home.HomeViewCommon
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers

interface HomeView : HomeViewCommon {
    fun initCounterView(countOfJointSymptoms: Int = 0, countOfAbilityToFunctions: Int = 0, countOfMedications: Int = 0)
    fun initializeMoodLevel(value: Int = 0, moodIcon: Int, moodBackground: Int)
    fun onStartSymptomClicked(healthDTO: HealthDTO)
    fun onAbilityToFunctionsClicked(healthDTO: HealthDTO)
    fun onRecordMedicationsClicked(id: Long, date: String, medications: ArrayList<Medication>)
    fun onMoodClicked(rmTrackers: RheumatoidTrackers)
}
