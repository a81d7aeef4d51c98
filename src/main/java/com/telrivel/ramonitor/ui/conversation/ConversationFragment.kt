/*
 * Completes the shared conversation fragment for this app. It injects the presenter through a
 * ConversationModule built with the host activity. It also names the concrete community, reply,
 * profile conversation and report-post fragment classes.
 */
package com.telrivel.ramonitor.ui.conversation

import android.app.Activity
import com.telrivel.common.di.conversation.ConversationModule
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.community.CommunityFragment
import com.telrivel.ramonitor.ui.profileconversaiton.ProfileConversationFragment
import com.telrivel.ramonitor.ui.reply.ReplyFragment
import com.telrivel.ramonitor.ui.reportpost.ReportPostFragment

class ConversationFragment: ConversationFragmentAbs() {
override fun injectPresenter() {
        // Needs an attached fragment, because the cast to Activity fails when activity is null.
        RmApplication.appComponent.plus(ConversationModule(activity as Activity)).inject(this)
}

    /**
     * Points back to this app's community fragment, which in turn names this class as its
     * conversation fragment, so each screen refers to the other.
     */
    override fun getCommunityFragmentClass(): Class<CommunityFragmentAbs> = CommunityFragment::class.java as Class<CommunityFragmentAbs>

    override fun getReplyFragmentClass(): Class<ReplyFragmentAbs> = ReplyFragment::class.java as Class<ReplyFragmentAbs>

    override fun getProfileConversationFragmentClass(): Class<ProfileConversationFragmentAbs> = ProfileConversationFragment::class.java as Class<ProfileConversationFragmentAbs>

    override fun getReportPostFragmentClass(): Class<ReportPostFragmentAbs> = ReportPostFragment::class.java as Class<ReportPostFragmentAbs>
}
