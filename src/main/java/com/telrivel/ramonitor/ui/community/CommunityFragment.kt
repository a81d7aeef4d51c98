/*
 * Plugs this app's community screens into the shared community fragment. It names the fragment
 * classes for replies, profile conversations, conversations, posting and the community view
 * itself. It also builds the presenter's dependencies from the application component together with
 * the hosting activity.
 */
package com.telrivel.ramonitor.ui.community

import android.app.Activity
import com.telrivel.common.di.community.CommunityModule
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.conversation.ConversationFragment
import com.telrivel.ramonitor.ui.postconversation.PostConversationFragment
import com.telrivel.ramonitor.ui.profileconversaiton.ProfileConversationFragment
import com.telrivel.ramonitor.ui.reply.ReplyFragment

class CommunityFragment : CommunityFragmentAbs() {


    override val replyFragmentClass: Class<ReplyFragmentAbs> get() = ReplyFragment::class.java as Class<ReplyFragmentAbs>
    override val profileConversationFragmentClass: Class<ProfileConversationFragmentAbs> get() = ProfileConversationFragment::class.java as Class<ProfileConversationFragmentAbs>
    override val conversationFragmentClass: Class<ConversationFragmentAbs> get() = ConversationFragment::class.java as Class<ConversationFragmentAbs>
    /**
     * Returns this class itself, so the base class gets the app-specific subclass rather than the
     * abstract one.
     */
    override val communityFragmentClass: Class<CommunityFragmentAbs> get() = CommunityFragment::class.java as Class<CommunityFragmentAbs>
    override val postConversationFragmentClass: Class<PostConversationFragmentAbs> get() = PostConversationFragment::class.java as Class<PostConversationFragmentAbs>

    override fun injectPresenter() {
        // The fragment's activity is null until the fragment is attached, so this cast throws if
        // injection runs while it is detached. Call this only once the fragment is attached.
        RmApplication.appComponent.plus(CommunityModule(activity as Activity)).inject(this)
    }
}
