/*
 * Subcomponent that fills the injected members of a reply fragment and hands out the reply
 * presenter, which is cached once per component instance.
 */
package com.telrivel.common.di.reply

import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.common.ui.reply.ReplyPresenter

import dagger.Subcomponent

@ForReply
@Subcomponent(modules = [ReplyModule::class])
interface ReplyComponent {
    fun inject(fragment: ReplyFragmentAbs)
    fun presenterReply(): ReplyPresenter
}
