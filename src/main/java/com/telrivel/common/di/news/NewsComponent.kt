/*
 * Dagger subcomponent, built from NewsModule, that serves two fragments, the news list and the
 * favourite news list. Each presenter is scoped once per component instance, so both fragments
 * injected from one instance share them.
 */
package com.telrivel.common.di.news

import com.telrivel.common.ui.favoritenews.FavoriteNewsFragmentAbs
import com.telrivel.common.ui.favoritenews.FavoriteNewsPresenter
import com.telrivel.common.ui.news.NewsFragmentAbs
import com.telrivel.common.ui.news.NewsPresenter

import dagger.Subcomponent

@ForNews
@Subcomponent(modules = [NewsModule::class])
interface NewsComponent {
    fun inject(fragment: NewsFragmentAbs)
    fun inject(fragment: FavoriteNewsFragmentAbs)

    fun presenterNews(): NewsPresenter
    fun presenterFavoriteNews(): FavoriteNewsPresenter
}
