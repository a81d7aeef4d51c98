package com.telrivel.common.ui.community

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.CommunityPost

/**
 * View interface for the community screen
 */
interface CommunityView : BaseView
{
	/** Sets the displayed [posts] */
	fun setPosts(posts: List<CommunityPost>)

	/** Notify adapter for data changes in set dataset */
	fun notifyAdapterDataChanges()

	/** Returns to the previous screen */
	fun returnToPreviousScreen()

	/** Shows welcome dialog */
	fun showWelcomeDialog()

	/** Sets refresh status of SwipeRefreshLayout to [isRefreshing] */
	fun setSwipeRefreshRefreshing(isRefreshing: Boolean)

	/** Sets [userId] to adapter */
	fun setUserIdToAdapter(userId: Long)
}
