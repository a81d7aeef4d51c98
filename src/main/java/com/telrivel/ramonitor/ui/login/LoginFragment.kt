/*
 * Adapts the shared login screen to this app. It names the concrete classes to open for the main
 * activity, registration, password reset and tutorial choice, supplies the splash logo and injects
 * its presenter. The base class reads these through the overridden properties, and each one
 * returns the same class object on every read.
 */
package com.telrivel.ramonitor.ui.login

import android.app.Activity
import com.telrivel.common.di.login.LoginModule
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import com.telrivel.common.ui.login.LoginFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.registration.RegistrationFragmentAbs
import com.telrivel.common.ui.resetpassword.ResetPasswordFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.choosetutorial.ChooseTutorialFragment
import com.telrivel.ramonitor.ui.main.MainActivity
import com.telrivel.ramonitor.ui.registration.RegistrationFragment
import com.telrivel.ramonitor.ui.resetpassword.ResetPasswordFragment

class LoginFragment : LoginFragmentAbs() {

    override val mainActivityClass: Class<out MainActivityAbs>
        get() = MainActivity::class.java

    override val registrationClass: Class<out RegistrationFragmentAbs>
        get() = RegistrationFragment::class.java

    override val resetPasswordClass: Class<out ResetPasswordFragmentAbs>
        get() = ResetPasswordFragment::class.java

    override val chooseTutorialClass: Class<out ChooseTutorialFragmentAbs>
        get() = ChooseTutorialFragment::class.java

    override fun logoResId(): Int {
        return R.drawable.logo_ra_splash
    }

    /**
     * LoginModule is built from the host activity, so injection must happen while the fragment is
     * attached; if it is detached, the cast throws.
     */
    override fun injectPresenter() {
        RmApplication.appComponent.plus(
            LoginModule(
                context = activity as Activity
            )
        ).inject(this)
    }

}
