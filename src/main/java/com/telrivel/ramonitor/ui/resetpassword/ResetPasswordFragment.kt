/*
 * Supplies this app's parts for the shared reset-password screen: injection through the
 * application component with a new module, the splash logo, and a fixed version string "4.87".
 */
package com.telrivel.ramonitor.ui.resetpassword

import com.telrivel.common.di.resetpassword.ResetPasswordModule
import com.telrivel.common.ui.resetpassword.ResetPasswordFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication

class ResetPasswordFragment: ResetPasswordFragmentAbs(){

    override fun injectPresenter() {
        RmApplication.appComponent.plus(ResetPasswordModule()).inject(this)
    }

    override fun logoResId(): Int = R.drawable.logo_ra_splash

    override fun appVersion(): String = "4.87"
}
