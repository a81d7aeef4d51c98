/*
 * Declares what a conversation screen must do beyond BaseView. It shows a post's author and
 * replies, passes a user id to its adapter, toggles the report option, updates the likes text and
 * refreshes list data.
 */
package com.telrivel.common.ui.conversation

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.CommunityPostReply
import com.telrivel.common.model.UserProfile

interface ConversationView : BaseView {
    fun showUserConversations(patientProfile: UserProfile)
    fun setUserIdToAdapter(userId: Long)
    fun initConversationUser(communityPost: CommunityPost, userProfile: UserProfile?)
    fun onPostImageClicked(imagePath: String)
    fun managePostReportFlagOption(canPostBeReported: Boolean)
    fun onReplyClicked(postId: Long)
    fun setReplies(replies: List<CommunityPostReply>)
    fun setPostLikesCountText(likesCount: String)
    fun notifyAdapterDataChanges()
}
