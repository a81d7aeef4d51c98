/*
 * Screen callbacks the presenter calls to show the profile, its posts, the replies count, the
 * block option and navigation.
 */
package com.telrivel.common.ui.profileconversation

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.Tag
import com.telrivel.common.model.UserProfile

interface ProfileConversationView : BaseView {
    fun manageBlockOptionVisibility(canBeBLocked: Boolean)
    /**
     * Gets the summed replies as text, or an empty string when the total is zero.
     */
    fun setRepliesCount(repliesCount: String)
    fun setUserIdToAdapter(userId: Long)
    fun setPosts(posts: List<CommunityPost>)
    fun initUserProfileView(userProfile: UserProfile?)
    fun notifyAdapterDataChanges()
    fun redirectToCommunityScreen()
    fun initTagsView(tags: List<Tag>?)
}
