/*
 * Dagger subcomponent that builds its bindings from PostConversationModule, caches them per
 * component instance, and either injects a PostConversationFragmentAbs or hands out the presenter.
 */
package com.telrivel.common.di.postconversation

import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationPresenter

import dagger.Subcomponent

@ForPostConversation
@Subcomponent(modules = [(PostConversationModule::class)])
interface PostConversationComponent {

    fun inject(fragment: PostConversationFragmentAbs)

    /**
     * The presenter binding is scoped, so repeated calls on one component return the same
     * presenter.
     */
    fun presenterPostTocversation(): PostConversationPresenter
}
