/*
 * Calls NewsPresenter makes to show the feed: handing over the list, toggling footer and refresh
 * indicators, redrawing items and launching view or share intents.
 */
package com.telrivel.common.ui.news

import android.content.Intent
import com.telrivel.common.base.BaseView
import com.telrivel.common.model.News

interface NewsView : BaseView {

    fun setNews(news: List<News>)
    fun setAdapterShowLoading(show: Boolean)
    fun notifyAdapterDataChanges()
    fun resetScrollState()
    fun setSwipeRefreshRefreshing(isRefreshing: Boolean)
    fun startActivityIntent(intent: Intent)
    fun shareNews(intent: Intent)
}
