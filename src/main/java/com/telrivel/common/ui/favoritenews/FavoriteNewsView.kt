/*
 * Lists the calls the favorite news presenter makes to update its screen; FavoriteNewsFragmentAbs
 * implements them.
 */
package com.telrivel.common.ui.favoritenews

import android.content.Intent
import com.telrivel.common.base.BaseView
import com.telrivel.common.model.News

interface FavoriteNewsView : BaseView {
 fun notifyAdapterDataChanges()
 fun startActivityIntent(intent: Intent)
 fun shareNews(intent: Intent)
 fun resetScrollState()
 fun setNews(news: List<News>)
 fun setAdapterShowLoading(show: Boolean)
 fun btnClearEditVisibility(visibility: Int)
}
