/*
 * Dagger subcomponent for the inspiration messages screen; one presenter per component instance,
 * plus field injection into its fragment.
 */
package com.telrivel.common.di.inspiration

import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationMessagesPresenter

import dagger.Subcomponent

@ForInspirationMessages
@Subcomponent(modules = [InspirationMessagesModule::class])
interface InspirationMessagesComponent {

    fun presenterInspirationMessages(): InspirationMessagesPresenter

    fun inject(fragment: InspirationMessagesFragmentAbs)
}
