/*
 * Builds the reply presenter from a UserDao, made from the object store and preferences, plus the
 * API client. All three inputs come from the enclosing component.
 */
package com.telrivel.common.di.reply

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.reply.ReplyPresenter
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class ReplyModule {
    /**
     * Because this is scoped, each reply component runs it once and reuses the presenter. The
     * UserDao is built here directly rather than taken from RepositoryModule.
     */
    @ForReply
    @Provides
    fun providesReplyPresenter(boxStore: BoxStore,
                               prefs: SharedPrefersUtils,
                               api: CommonApi): ReplyPresenter {
        return ReplyPresenter(
            UserDao(boxStore, prefs),
            api)
    }
}
