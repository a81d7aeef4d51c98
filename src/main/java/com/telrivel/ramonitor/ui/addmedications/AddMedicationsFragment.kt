/*
 * Binds the shared add-medications screen to this app's own medication list and create-medication
 * fragments, so the common base class can open them by class.
 */
package com.telrivel.ramonitor.ui.addmedications

import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs
import com.telrivel.common.ui.medications.MedicationsListFragmentAbs
import com.telrivel.ramonitor.ui.createmedication.CreateMedicationFragment
import com.telrivel.ramonitor.ui.medications.MedicationsListFragment

class AddMedicationsFragment : AddMedicationsFragmentAbs() {

    /**
     * The cast only changes the generic type; at run time it returns the concrete subclass
     * unchanged.
     */
    override fun getMedicationListFragmentClass(): Class<MedicationsListFragmentAbs> = MedicationsListFragment::class.java as Class<MedicationsListFragmentAbs>

    override fun getCreateMedicationFragmentClass(): Class<CreateMedicationFragmentAbs> = CreateMedicationFragment::class.java as Class<CreateMedicationFragmentAbs>
}
