/*
 * Dagger subcomponent, built from MainModule, that injects MainActivityAbs and exposes its
 * main-scoped presenter.
 */
package com.telrivel.common.di.main

import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.main.MainPresenter

import dagger.Subcomponent

@ForMain
@Subcomponent(modules = [MainModule::class])
interface MainComponent {
    fun inject(fragment: MainActivityAbs)

    fun presenterHome(): MainPresenter
}
