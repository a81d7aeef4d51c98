/*
 * Wires the community screen: a DialogManager and a CommunityPresenter, each created once per
 * CommunityComponent, with the presenter fed from a CommunityRepository.
 */
package com.telrivel.common.di.community

import android.app.Activity
import com.telrivel.common.di.repository.RepositoryModule
import com.telrivel.common.network.repository.CommunityRepository
import com.telrivel.common.ui.community.CommunityPresenter
import com.telrivel.common.utils.DialogManager
import dagger.Module
import dagger.Provides

/**
 * Including RepositoryModule adds its bindings to this subcomponent's graph, so
 * CommunityRepository can be bound there or by the parent.
 */
@Module(includes = [(RepositoryModule::class)])
class CommunityModule(private val activity: Activity) {

    @ForCommunity
    @Provides
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    /**
     * The presenter depends only on the repository; the DialogManager above is a separate binding.
     */
    @ForCommunity
    @Provides
    fun providesCommunityPresenter(communityRepository: CommunityRepository) =
            CommunityPresenter(communityRepository)

}
