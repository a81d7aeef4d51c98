/*
 * Adds the done-button and back-navigation callbacks the password-change presenter drives.
 */
package com.telrivel.common.ui.changepassword

import com.telrivel.common.base.BaseView

interface ChangePasswordView : BaseView {

    fun setDoneButtonEnabled(isEnabled: Boolean)
    fun returnToPreviousScreen()
}
