/*
 * Declares the callbacks the presenter uses: button enabling and leaving the screen.
 */
package com.telrivel.common.ui.resetpassword

import com.telrivel.common.base.BaseView

interface ResetPasswordView : BaseView {

    fun changeButtonResetEnable(enabled: Boolean)

    fun returnToPreviousScreen()

}
