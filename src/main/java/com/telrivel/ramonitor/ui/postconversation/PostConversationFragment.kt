/*
 * Plugs this app into the shared post-conversation screen by injecting its presenter, naming the
 * community screen to use and returning a fixed file-provider string.
 */
package com.telrivel.ramonitor.ui.postconversation

import android.app.Activity
import com.telrivel.common.di.postconversation.PostConversationModule
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.community.CommunityFragment

class PostConversationFragment : PostConversationFragmentAbs() {


    /**
     * Needs the fragment to be attached, since a null activity makes the non-null cast throw
     * before injection runs.
     */
    override fun injectPresenter() {
        RmApplication.appComponent.plus(PostConversationModule(activity as Activity)).inject(this)
    }

    override fun getCommunityFragmentClass(): Class<CommunityFragmentAbs>
            = CommunityFragment::class.java as Class<CommunityFragmentAbs>

    /**
     * ProfileFragment returns the same literal, so the two must be changed together to stay equal.
     */
    override val fileProviderPath: String
            get() = "com.telrivel.ramonitor.fileprovider"
}
