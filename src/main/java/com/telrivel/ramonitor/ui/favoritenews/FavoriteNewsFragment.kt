/*
 * Hosts the shared favorite-news screen, injecting its dependencies from the application component
 * extended with the common news module.
 */
package com.telrivel.ramonitor.ui.favoritenews

import com.telrivel.common.di.news.NewsModule
import com.telrivel.common.ui.favoritenews.FavoriteNewsFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

class FavoriteNewsFragment: FavoriteNewsFragmentAbs() {

    override fun injectPresenter() {
        RmApplication.appComponent.plus(NewsModule())
                .inject(this)
    }
}
