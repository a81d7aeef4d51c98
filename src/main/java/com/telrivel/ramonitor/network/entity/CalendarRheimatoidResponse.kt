/*
 * Holds one day of the calendar list, mapping snake_case JSON keys to properties through Gson's
 * SerializedName; date has no annotation, so it reads the key date.
 */
package com.telrivel.ramonitor.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use, and
 * missing keys keep 0 or an empty string; an explicit JSON null still gives null.
 */
data class CalendarRheimatoidResponse(@SerializedName("max_severity")
                                         val  maxSeverity: Int? = 0,
                                         @SerializedName("sum_severity")
                                         val sumSeverity: Int? = 0,
                                         @SerializedName("has_note")
                                         val hasNote: Int? = 0,
                                         @SerializedName("has_mood")
                                         val hasMood: Int? = 0,
                                         @SerializedName("count_stress")
                                         val countStress: Int? = 0,
                                         @SerializedName("joint_symptoms")
                                         val symptomsCount: Int? = 0,
                                         val date: String? = "")
