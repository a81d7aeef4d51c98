/*
 * Plugs this app's parts into the shared restore-password screen: it points the base class at this
 * app's LoginFragment class, injects the presenter through the application component with a new
 * RestorePasswordModule, and supplies the splash logo.
 */
package com.telrivel.ramonitor.ui.restorepassword

import com.telrivel.common.di.restorepassword.RestorePasswordModule
import com.telrivel.common.ui.login.LoginFragmentAbs
import com.telrivel.common.ui.restorepassword.RestorePasswordFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.login.LoginFragment

class RestorePasswordFragment: RestorePasswordFragmentAbs(){

    override fun getLoginFragmentClass() = LoginFragment::class.java

    override fun injectPresenter() {
        RmApplication.appComponent.plus(RestorePasswordModule()).inject(this)
    }

    override fun logoResId(): Int = R.drawable.logo_ra_splash
}
