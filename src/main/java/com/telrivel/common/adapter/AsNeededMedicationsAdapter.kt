/*
 * Displays a fixed list of medications in a RecyclerView. Each row shows the medication's name
 * and, depending on two constructor flags, its dose count and effectiveness value.
 */
package com.telrivel.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrivel.common.R
import com.telrivel.common.model.Medication

class AsNeededMedicationsAdapter(private val mMedications: List<Medication>,
                                 private var mVisibilityDoses: Boolean = true, private var mVisibilityEffectiveness: Boolean = true) : RecyclerView.Adapter<AsNeededMedicationsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_medication_you_took_with_doses, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mMedications.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val medication = mMedications[position]
        holder.nameOfMedication.text = medication.name
        // When a flag is false the matching TextView is not assigned, so it keeps whatever text
        // the layout or an earlier bind gave it. Its visibility is not changed here.
        if (mVisibilityDoses)
            holder.dosesOfMedication.text = medication.count.toString()
        if (mVisibilityEffectiveness)
            holder.effectivenessOfMedication.text = medication.efficiency.toString()
    }

    /**
     * Looks up the three TextViews once per inflated row, so binding does not search the view
     * hierarchy again.
     */
    class ViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        val nameOfMedication: TextView = view.findViewById(R.id.tv_name_of_medication)
        val effectivenessOfMedication: TextView = view.findViewById(R.id.tv_effectiveness)
        val dosesOfMedication: TextView = view.findViewById(R.id.tv_doses_value)
    }
}
