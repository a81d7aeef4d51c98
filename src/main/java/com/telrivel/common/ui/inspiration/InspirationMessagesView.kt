/*
 * Callbacks the inspiration list presenter drives: loaded list, in-place change signals, loading
 * indicators and an image to share.
 */
package com.telrivel.common.ui.inspiration

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.InspirationMessage

interface InspirationMessagesView : BaseView {

    fun setInspirationMessages(inspirations: List<InspirationMessage>)

    fun notifyAdapterDataChanges()

    fun setAdapterShowLoading(show: Boolean)

    fun resetScrollState()

    fun setSwipeRefreshRefreshing(isRefreshing: Boolean)

    fun loadImage(imageUrl: String)
}
