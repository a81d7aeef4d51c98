/*
 * Dagger subcomponent backed by ProfileConversationModule, which injects a
 * ProfileConversationFragmentAbs or returns the presenter, cached once per component instance.
 */
package com.telrivel.common.di.profileconversation

import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationPresenter

import dagger.Subcomponent

@ForProfileConversation
@Subcomponent(modules = [(ProfileConversationModule::class)])
interface ProfileConversationComponent {

    fun inject(fragment: ProfileConversationFragmentAbs)

    fun presenterProfileConversation(): ProfileConversationPresenter
}
