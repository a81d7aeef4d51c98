/*
 * Adapts the shared medication-entry screen to this app. It supplies the app's insights and
 * add-medication fragment classes and the title string, and gets its presenter by extending the
 * application component with the app's medication module.
 */
package com.telrivel.ramonitor.ui.entermedications

import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs
import com.telrivel.common.ui.insights.InsightsNewFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.entermidications.EnterMedicationsModuleRa
import com.telrivel.ramonitor.ui.addmedications.AddMedicationsFragment
import com.telrivel.ramonitor.ui.insights.InsightsFragment

class EnterMedicationsFragment: EnterMedicationsFragmentAbs() {
    /**
     * The casts only retype the Class objects to the base's generic types. They are unchecked, so
     * nothing verifies them at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getInsightsFragmentClass(): Class<InsightsNewFragmentAbs>
        = InsightsFragment::class.java as Class<InsightsNewFragmentAbs>
    @Suppress("UNCHECKED_CAST")
    override fun getAddMedicationFragmentClass(): Class<AddMedicationsFragmentAbs>
        = AddMedicationsFragment::class.java as Class<AddMedicationsFragmentAbs>
    override fun getMedsTitle(): Int
        = R.string.medications_taken


    override fun injectPresenter() {
        RmApplication.appComponent.plus(EnterMedicationsModuleRa())
                .inject(this)
    }

}
