/*
 * Builds one MainPresenter per MainComponent. It wraps the BoxStore in a UserDao that also gets
 * the prefs, and passes the same prefs and api to the presenter.
 */
package com.telrivel.common.di.main

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.main.MainPresenter
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class MainModule {
    @ForMain
    @Provides
    fun providesMainPresenter(
            boxStore: BoxStore,
            prefs: SharedPrefersUtils,
            api: CommonApi
    ): MainPresenter = MainPresenter(UserDao(boxStore, prefs), prefs, api)
}
