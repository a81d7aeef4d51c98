/*
 * Dagger subcomponent using RegistrationModule, which injects a RegistrationFragmentAbs or returns
 * the cached presenter.
 */
package com.telrivel.common.di.registration

import com.telrivel.common.ui.registration.RegistrationFragmentAbs
import com.telrivel.common.ui.registration.RegistrationPresenter

import dagger.Subcomponent

@ForRegistration
@Subcomponent(modules = [(RegistrationModule::class)])
interface RegistrationComponent {
    fun inject(fragment: RegistrationFragmentAbs)

    fun presenterRegistration(): RegistrationPresenter
}
