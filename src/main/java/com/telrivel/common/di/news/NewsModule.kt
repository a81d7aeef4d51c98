/*
 * Supplies the two news-scoped presenters from the same SharedPrefersUtils and CommonApi bindings.
 * Only NewsPresenter gets a UserDao built over the BoxStore. The module takes no constructor
 * arguments, so it holds no Activity.
 */
package com.telrivel.common.di.news

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.favoritenews.FavoriteNewsPresenter
import com.telrivel.common.ui.news.NewsPresenter
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class NewsModule {
    @ForNews
    @Provides
    fun providesNewsPresenter(
            boxStore: BoxStore,
            prefs: SharedPrefersUtils,
            api: CommonApi
    ): NewsPresenter = NewsPresenter(UserDao(boxStore, prefs), prefs, api)

    /**
     * FavoriteNewsPresenter needs no database access and is built from prefs and api alone.
     */
    @ForNews
    @Provides
    fun providesFavoriteNewsPresenter(prefs: SharedPrefersUtils,
                                      api: CommonApi,

                                      ): FavoriteNewsPresenter = FavoriteNewsPresenter(prefs, api)
}
