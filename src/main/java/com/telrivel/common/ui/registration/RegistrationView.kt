/*
 * Callbacks the registration presenter uses to update the birth date text, the register button and
 * navigation.
 */
package com.telrivel.common.ui.registration

import com.telrivel.common.base.BaseView

interface RegistrationView: BaseView {
    fun setTextDateOfBirth(date: String)
    fun setTextDateOfBirth(text: Int)
    fun registerButtonEnableChanged(enabled: Boolean)
    fun showNextScreen()
}
