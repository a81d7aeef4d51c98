/*
 * Supplies the conversation screen's DialogManager and presenter, each created once per
 * ConversationComponent. The presenter reads through a UserDao that is built here, so BoxStore,
 * SharedPrefersUtils and CommonApi must all come from the parent graph.
 */
package com.telrivel.common.di.conversation

import android.app.Activity
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.conversation.ConversationPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import dagger.Module
import dagger.Provides
import io.objectbox.BoxStore

@Module
class ConversationModule(private val activity: Activity) {

    @ForConversation
    @Provides
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    @ForConversation
    @Provides
    fun providesConversationPresenter(boxStore: BoxStore, prefs: SharedPrefersUtils,
                                      api: CommonApi) =
            ConversationPresenter(UserDao(boxStore, prefs), api, prefs)
}
