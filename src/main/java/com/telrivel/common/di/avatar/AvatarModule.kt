/*
 * Supplies one AvatarsPresenter per AvatarComponent instance, built from a CommonApi that the
 * parent graph must bind.
 */
package com.telrivel.common.di.avatar

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.avatar.AvatarsPresenter
import dagger.Module
import dagger.Provides

@Module
class AvatarModule {

    @ForAvatar
    @Provides
    fun providesDoctorPresenter(api: CommonApi) = AvatarsPresenter(api)
}
