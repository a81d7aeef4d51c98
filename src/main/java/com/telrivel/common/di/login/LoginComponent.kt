/*
 * Dagger subcomponent, built from LoginModule, that injects the login fragment and exposes its
 * login-scoped presenter.
 */
package com.telrivel.common.di.login

import com.telrivel.common.ui.login.LoginFragmentAbs
import com.telrivel.common.ui.login.LoginPresenter

import dagger.Subcomponent

@ForLogin
@Subcomponent(modules = [LoginModule::class])
interface LoginComponent {
    fun inject(fragment: LoginFragmentAbs)

    fun presenterLogin(): LoginPresenter
}
