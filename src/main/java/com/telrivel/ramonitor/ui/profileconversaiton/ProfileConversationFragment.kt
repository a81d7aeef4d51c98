/*
 * Wires the shared profile-conversation screen into this app. Its presenter is injected through a
 * module built from the hosting activity, and five abstract screen types (post, reply,
 * conversation, profile editing, community) are mapped to this app's fragments, so the base class
 * only sees the abstract types.
 */
package com.telrivel.ramonitor.ui.profileconversaiton

import android.app.Activity
import com.telrivel.common.di.profileconversation.ProfileConversationModule
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.community.CommunityFragment
import com.telrivel.ramonitor.ui.conversation.ConversationFragment
import com.telrivel.ramonitor.ui.editprofile.EditProfileFragment
import com.telrivel.ramonitor.ui.postconversation.PostConversationFragment
import com.telrivel.ramonitor.ui.reply.ReplyFragment

class ProfileConversationFragment : ProfileConversationFragmentAbs() {

    override fun injectPresenter() {
        // The activity cast throws if the fragment is detached, so this has to run once it is
        // attached.
        RmApplication.appComponent.plus(ProfileConversationModule(activity as Activity)).inject(this)
    }

    /**
     * Unchecked cast: generics are erased, so the compiler cannot verify it and it is accepted at
     * run time.
     */
    override fun getPostConversationFragmentClass(): Class<PostConversationFragmentAbs>
            = PostConversationFragment::class.java as Class<PostConversationFragmentAbs>

    override fun getReplyFragmentClass(): Class<ReplyFragmentAbs>
            = ReplyFragment::class.java as Class<ReplyFragmentAbs>

    override fun getConversationFragmentClass(): Class<ConversationFragmentAbs>
            = ConversationFragment::class.java as Class<ConversationFragmentAbs>

    /**
     * Same EditProfileFragment that ProfileFragment supplies.
     */
    override fun getEditProfileFragmentClass(): Class<EditProfileFragmentAbs>
            = EditProfileFragment::class.java as Class<EditProfileFragmentAbs>

    /**
     * CommunityFragment is also what PostConversationFragment and ProfileFragment return.
     */
    override fun getCommunityFragmentClass(): Class<CommunityFragmentAbs>
            = CommunityFragment::class.java as Class<CommunityFragmentAbs>
}
