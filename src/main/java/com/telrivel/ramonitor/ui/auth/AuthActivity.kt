/*
 * Supplies the shared authentication activity with this app's login and restore-password fragment
 * classes, computing each from a getter on every read instead of storing it.
 */
package com.telrivel.ramonitor.ui.auth

import com.telrivel.common.ui.auth.AuthActivityAbs
import com.telrivel.common.ui.login.LoginFragmentAbs
import com.telrivel.common.ui.restorepassword.RestorePasswordFragmentAbs
import com.telrivel.ramonitor.ui.login.LoginFragment
import com.telrivel.ramonitor.ui.restorepassword.RestorePasswordFragment

class AuthActivity: AuthActivityAbs() {
    override val restorePasswordFragmentClass: Class<RestorePasswordFragmentAbs> get() = RestorePasswordFragment::class.java as Class<RestorePasswordFragmentAbs>
    override val loginFragmentClass: Class<LoginFragmentAbs> get() = LoginFragment::class.java as Class<LoginFragmentAbs>
}
