/*
 * Subcomponent that injects a restore-password fragment. Within one instance, it also returns the
 * same scoped restore-password presenter to every caller.
 */
package com.telrivel.common.di.restorepassword

import com.telrivel.common.ui.restorepassword.RestorePasswordFragmentAbs
import com.telrivel.common.ui.restorepassword.RestorePasswordPresenter

import dagger.Subcomponent

@ForRestorePassword
@Subcomponent(modules = [RestorePasswordModule::class])
interface RestorePasswordComponent {
    fun inject(fragment: RestorePasswordFragmentAbs)
    fun presenterRestorePassword(): RestorePasswordPresenter
}
