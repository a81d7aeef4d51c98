/*
 * Subcomponent for the community screen: inject fills a CommunityFragmentAbs, and
 * presenterCommunity returns the presenter scoped by ForCommunity.
 */
package com.telrivel.common.di.community

import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.community.CommunityPresenter
import dagger.Subcomponent

@ForCommunity
@Subcomponent(modules = [CommunityModule::class])
interface CommunityComponent {

    fun inject(fragment: CommunityFragmentAbs)

    fun presenterCommunity(): CommunityPresenter
}
