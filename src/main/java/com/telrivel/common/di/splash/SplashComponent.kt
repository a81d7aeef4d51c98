/*
 * Subcomponent that injects the splash activity. Within one instance, it also returns the same
 * scoped splash presenter to every caller.
 */
package com.telrivel.common.di.splash

import com.telrivel.common.ui.splash.SplashActivityAbs
import com.telrivel.common.ui.splash.SplashPresenter

import dagger.Subcomponent

@ForSplash
@Subcomponent(modules = [SplashModule::class])
interface SplashComponent {
    fun inject(fragment: SplashActivityAbs)
    fun presenterSplash(): SplashPresenter
}
