/*
 * Dagger module that builds the inspiration presenter from the network API alone, kept once per
 * ForInspiration component.
 */
package com.telrivel.common.di.inspiration

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.inspiration.InspirationPresenter

import dagger.Module
import dagger.Provides

@Module
class InspirationModule {

    @ForInspiration
    @Provides
    fun providesInspirationPresenter(api: CommonApi): InspirationPresenter {
        return InspirationPresenter(api)
    }
}
