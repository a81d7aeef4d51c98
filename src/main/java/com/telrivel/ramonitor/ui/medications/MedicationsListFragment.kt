/*
 * Ramonitor screen for the shared medications list, which plugs in this app's create-medication
 * screen and wires its presenter through this app's dependency graph.
 */
package com.telrivel.ramonitor.ui.medications

import android.app.Activity

import com.telrivel.common.di.medications.MedicationsModule
import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs
import com.telrivel.common.ui.medications.MedicationsListFragmentAbs
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.createmedication.CreateMedicationFragment

class MedicationsListFragment : MedicationsListFragmentAbs() {
    override fun getCreateMedicationFragmentClass(): Class<CreateMedicationFragmentAbs> {
        // The unchecked cast lets the concrete class satisfy the base type's
        // Class<CreateMedicationFragmentAbs> signature.
        return CreateMedicationFragment::class.java as Class<CreateMedicationFragmentAbs>
    }

    override fun injectPresenter() {
        // The module is built from the host activity, so this must run while the fragment is
        // attached.
        RmApplication.appComponent.plus(MedicationsModule(activity as Activity)).inject(this)
    }
}
