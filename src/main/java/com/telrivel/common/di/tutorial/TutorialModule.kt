/*
 * Tutorial-screen Dagger module whose scoped provider creates one dependency-free
 * TutorialPresenter per component instance.
 */
package com.telrivel.common.di.tutorial

import com.telrivel.common.ui.tutorial.TutorialPresenter

import dagger.Module
import dagger.Provides

@Module
class TutorialModule {

    @ForTutorial
    @Provides
    fun providesTutorialPresenter(): TutorialPresenter {
        return TutorialPresenter()
    }
}
