/*
 * Subcomponent for the conversation screen: inject fills a ConversationFragmentAbs, and
 * presenterConversation returns the scoped presenter from ConversationModule.
 */
package com.telrivel.common.di.conversation

import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.conversation.ConversationPresenter
import dagger.Subcomponent

@ForConversation
@Subcomponent(modules = [ConversationModule::class])
interface ConversationComponent {

    fun inject(fragment: ConversationFragmentAbs)

    fun presenterConversation(): ConversationPresenter
}
