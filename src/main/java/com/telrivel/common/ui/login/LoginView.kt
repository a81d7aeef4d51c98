/*
 * Declares the login screen's callbacks: button enabling, navigation, and resource-id messages.
 */
package com.telrivel.common.ui.login

import com.telrivel.common.base.BaseView

interface LoginView: BaseView {
    fun loginButtonEnableChanged(enable: Boolean)
    fun showMainScreen()
    fun showTutorial()
    fun showDialogMesage(resId: Int)
}
