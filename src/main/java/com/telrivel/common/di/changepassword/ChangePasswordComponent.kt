/*
 * Subcomponent for the change-password screen: inject fills a ChangePasswordFragmentAbs, and
 * presenterChangePassword returns the presenter that ChangePasswordModule scopes to the same
 * component instance.
 */
package com.telrivel.common.di.changepassword

import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs
import com.telrivel.common.ui.changepassword.ChangePasswordPresenter
import dagger.Subcomponent

@ForChangePassword
@Subcomponent(modules = [ChangePasswordModule::class])
interface ChangePasswordComponent {

    fun inject(fragment: ChangePasswordFragmentAbs)

    fun presenterChangePassword(): ChangePasswordPresenter
}
