/*
 * Subcomponent that injects a reset-password fragment. Within one instance, it also returns the
 * same scoped reset-password presenter to every caller.
 */
package com.telrivel.common.di.resetpassword

import com.telrivel.common.ui.resetpassword.ResetPasswordFragmentAbs
import com.telrivel.common.ui.resetpassword.ResetPasswordPresenter

import dagger.Subcomponent

@ForResetPassword
@Subcomponent(modules = [ResetPasswordModule::class])
interface ResetPasswordComponent {
    fun inject(fragment: ResetPasswordFragmentAbs)
    fun presenterResetPassword(): ResetPasswordPresenter
}
