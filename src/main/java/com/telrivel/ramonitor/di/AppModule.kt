/*
 * Dagger module that supplies the app-wide singletons: the application as Context, the preference
 * helper, two Retrofit API interfaces, an ObjectBox store and an RxBus. The preference helper
 * feeds both API clients, and the Context feeds the store.
 */
package com.telrivel.ramonitor.di

import android.content.Context

import com.telrivel.common.model.MyObjectBox
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.RxBus
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.network.RmRestClient

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

import javax.inject.Singleton

@Module
class AppModule(private val app: RmApplication) {
    @Provides
    @Singleton
    fun providesContext(): Context {
        return app
    }

    @Provides
    @Singleton
    fun providesSharedPreferences() = SharedPrefersUtils(app)

    @Provides
    @Singleton
    fun providesCpmmonApiClient(prefs: SharedPrefersUtils): CommonApi =
        RmRestClient(prefs).retrofit.create(CommonApi::class.java)

    @Provides
    @Singleton
    fun providesRmApiClient(prefs: SharedPrefersUtils): RmApi =
        RmRestClient(prefs).retrofit.create(RmApi::class.java)

    @Provides
    @Singleton
    fun providesBoxStore(context: Context): BoxStore =
        MyObjectBox.builder()
            .androidContext(context)
            .build()

    @Singleton
    @Provides
    fun providesRxBus() = RxBus()
}
