/*
 * Builds the reset-password presenter from the API client alone. Scoping keeps a single presenter
 * per subcomponent instance.
 */
package com.telrivel.common.di.resetpassword

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.resetpassword.ResetPasswordPresenter

import dagger.Module
import dagger.Provides

@Module
class ResetPasswordModule {
    @ForResetPassword
    @Provides
    fun providesResetPasswordPresenter(
        api: CommonApi
    ): ResetPasswordPresenter {
        return ResetPasswordPresenter(api)
    }
}
