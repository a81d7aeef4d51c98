/*
 * Ramonitor news screen, which supplies this app's favorite-news screen class to the shared base
 * and injects its presenter from this app's component.
 */
package com.telrivel.ramonitor.ui.news

import com.telrivel.common.di.news.NewsModule
import com.telrivel.common.ui.favoritenews.FavoriteNewsFragmentAbs
import com.telrivel.common.ui.news.NewsFragmentAbs
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.favoritenews.FavoriteNewsFragment

class NewsFragment : NewsFragmentAbs() {
    override fun getFavoriteNewsFragmentClass(): Class<FavoriteNewsFragmentAbs> {
        return FavoriteNewsFragment::class.java as Class<FavoriteNewsFragmentAbs>
    }

    override fun injectPresenter() {
        // NewsModule takes no activity, unlike the medications and notes modules.
        RmApplication.appComponent.plus(NewsModule()).inject(this)
    }
}
