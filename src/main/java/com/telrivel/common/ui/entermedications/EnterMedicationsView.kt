/*
 * Lists what the medication-entry screen exposes to its presenter: showing preventive and
 * as-needed lists, moving forward or back, returning a result list, and opening a number picker
 * whose shown dialog is returned.
 */
package com.telrivel.common.ui.entermedications

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Medication

interface EnterMedicationsView : BaseView {

    fun showMedicationList(preventiveMedications: List<Medication>,
                           asNeededMedications: List<Medication>,)

    fun showNextScreen()

    fun returnToPreviousScreen()

    fun onResultMedications(medications: ArrayList<Medication>)

    fun showNumberPicker(context: Context,
                         initNumber: Int,
                         title: Int,
                         listener: EnterMedicationsFragmentAbs.OnReturnNumber): AlertDialog

}
