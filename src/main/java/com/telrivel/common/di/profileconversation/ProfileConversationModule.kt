/*
 * Builds the profile-conversation presenter from preferences, the API and a CommunityRepository,
 * and also offers a scoped DialogManager for injection. RepositoryModule is included into this
 * graph, while SharedPrefersUtils and CommonApi must come from the parent.
 */
package com.telrivel.common.di.profileconversation

import android.app.Activity

import com.telrivel.common.di.repository.RepositoryModule
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.repository.CommunityRepository
import com.telrivel.common.ui.profileconversation.ProfileConversationPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

@Module(includes = [(RepositoryModule::class)])
class ProfileConversationModule(private val activity: Activity) {

    @Provides
    @ForProfileConversation
    fun providesPostConversationPresenter(
        prefs: SharedPrefersUtils,
        api: CommonApi,
        communityRepository: CommunityRepository
    ): ProfileConversationPresenter {
        // No UserDao or BoxStore is needed here, and data access goes through the repository.
        return ProfileConversationPresenter(prefs, api, communityRepository)
    }

    @Provides
    @ForProfileConversation
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }
}
