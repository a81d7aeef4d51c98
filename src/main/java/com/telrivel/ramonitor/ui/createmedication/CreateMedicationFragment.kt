/*
 * Hooks the shared create-medication screen into this app's dependency graph, injecting it through
 * a CreateMedicationModule built from the host activity.
 */
package com.telrivel.ramonitor.ui.createmedication

import android.app.Activity
import com.telrivel.common.di.createmedication.CreateMedicationModule
import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

/**
 * Only injection is app-specific.
 */
class CreateMedicationFragment : CreateMedicationFragmentAbs() {

    override fun injectPresenter() {
        RmApplication.appComponent.plus(CreateMedicationModule(activity as Activity)).inject(this)
    }
}
