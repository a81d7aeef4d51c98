/*
 * Screen callbacks the presenter drives: receiving the two split lists, dropping a deleted entry,
 * and redrawing after a mine flag changes.
 */
package com.telrivel.common.ui.medications

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Medication

interface MedicationsListView : BaseView {

    fun removeMedication(medication: Medication?)
    fun updateMedicationList(preventiveMedications: MutableList<Medication>, asNeededMedications: MutableList<Medication>)
    fun notifyAdapterHasChanges()
}
