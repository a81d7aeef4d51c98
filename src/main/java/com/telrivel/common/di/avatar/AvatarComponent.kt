/*
 * Dagger subcomponent scoped by ForAvatar that injects AvatarsFragmentAbs and hands out the
 * AvatarsPresenter built in AvatarModule.
 */
package com.telrivel.common.di.avatar

import com.telrivel.common.ui.avatar.AvatarsFragmentAbs
import com.telrivel.common.ui.avatar.AvatarsPresenter
import dagger.Subcomponent

@ForAvatar
@Subcomponent(modules = [AvatarModule::class])
interface AvatarComponent {

    fun inject(fragment: AvatarsFragmentAbs)

    fun presenterAvatars(): AvatarsPresenter
}
