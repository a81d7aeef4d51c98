/*
 * Builds the restore-password presenter from the API client alone. Scoping keeps one presenter per
 * subcomponent instance.
 */
package com.telrivel.common.di.restorepassword

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.restorepassword.RestorePasswordPresenter

import dagger.Module
import dagger.Provides

@Module
class RestorePasswordModule {
    @ForRestorePassword
    @Provides
    fun providesRestorePasswordPresenter(api: CommonApi): RestorePasswordPresenter {
        return RestorePasswordPresenter(api)
    }
}
