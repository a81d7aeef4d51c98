/*
 * Dagger subcomponent for the inspiration screen, providing its scoped presenter and injecting the
 * fragment's fields.
 */
package com.telrivel.common.di.inspiration

import com.telrivel.common.ui.inspiration.InspirationFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationPresenter

import dagger.Subcomponent

@ForInspiration
@Subcomponent(modules = [InspirationModule::class])
interface InspirationComponent {

    fun presenterInspiration(): InspirationPresenter

    fun inject(fragment: InspirationFragmentAbs)
}
