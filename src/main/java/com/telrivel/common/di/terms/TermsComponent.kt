/*
 * Dagger subcomponent for the terms screen: injects its fragment and exposes the terms-scoped
 * presenter.
 */
package com.telrivel.common.di.terms

import com.telrivel.common.ui.terms.TermsFragmentAbs
import com.telrivel.common.ui.terms.TermsPresenter

import dagger.Subcomponent

@ForTerms
@Subcomponent(modules = [TermsModule::class])
interface TermsComponent {
    fun inject(fragment: TermsFragmentAbs)

    fun presenterTerms(): TermsPresenter
}
