/*
 * Terms-screen Dagger module whose scoped provider builds one TermsPresenter per component from
 * the injected CommonApi.
 */
package com.telrivel.common.di.terms

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.terms.TermsPresenter

import dagger.Module
import dagger.Provides

@Module
class TermsModule {

    @ForTerms
    @Provides
    fun providesTermsPresenter(api: CommonApi): TermsPresenter {
        return TermsPresenter(api)
    }
}
