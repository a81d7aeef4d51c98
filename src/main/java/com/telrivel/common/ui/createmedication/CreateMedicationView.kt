/*
 * View callbacks for enabling the create button and closing the medication creation screen.
 */
package com.telrivel.common.ui.createmedication

import com.telrivel.common.base.BaseView

interface CreateMedicationView : BaseView {
    fun setButtonCreateEnabled(isEnabled: Boolean)
    fun returnToPreviousScreen()
}
