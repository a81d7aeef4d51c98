/*
 * Builds the splash presenter from the API client alone. Scoping keeps one presenter per splash
 * component.
 */
package com.telrivel.common.di.splash

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.splash.SplashPresenter

import dagger.Module
import dagger.Provides

@Module
class SplashModule {
    @ForSplash
    @Provides
    fun providesSplashPresenter(api: CommonApi): SplashPresenter {
        return SplashPresenter(api)
    }
}
