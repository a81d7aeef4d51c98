/*
 * Callbacks the password reset presenter uses to toggle confirmation and leave.
 */
package com.telrivel.common.ui.restorepassword

import com.telrivel.common.base.BaseView

interface RestorePasswordView : BaseView {
    fun confirmButtonEnableChanged(enabled: Boolean)
    fun returnToLogin()
}
