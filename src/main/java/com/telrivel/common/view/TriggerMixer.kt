/*
 * Produces the fixed list of four symptoms, built from string resources, and carries over
 * selection states from an earlier list by matching displayed text.
 */
package com.telrivel.common.view

import android.content.Context
import com.telrivel.common.R
import com.telrivel.common.model.Trigger

object TriggerMixer {

    /**
     * If selected holds swelling=true plus an entry whose text matches none of the four, the
     * result is the four symptoms with only swelling selected. The unmatched entry is dropped, and
     * when two entries share a text the later one wins.
     */
    fun from(context: Context, selected: List<SelectableTrigger>): List<SelectableTrigger> {
        val symptoms = getSymptomsList(context)
        selected.forEach { trigger ->
            symptoms.forEach { symptom ->
                if (trigger.text == symptom.text) {
                    symptom.isSelected = trigger.isSelected
                }
            }
        }
        return symptoms
    }

    fun getSymptomsList(context: Context): List<SelectableTrigger> {
        // New objects are built on every call, all unselected, so the mutation in from never
        // touches an earlier result.
        val symptoms = mutableListOf<SelectableTrigger>()
        symptoms.add(SelectableTrigger(Trigger(context.getString(R.string.pain)), false))
        symptoms.add(SelectableTrigger(Trigger(context.getString(R.string.swelling)), false))
        symptoms.add(SelectableTrigger(Trigger(context.getString(R.string.stiffness)), false))
        symptoms.add(SelectableTrigger(Trigger(context.getString(R.string.warmth)), false))

        return symptoms
    }

}
