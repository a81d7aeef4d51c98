/*
 * Provides the registration screen's presenter and a DialogManager built on the given Activity.
 * Both are scoped, so the presenter and an injected fragment share the same DialogManager.
 * BoxStore, CommonApi, SharedPrefersUtils and Context come from the parent graph.
 */
package com.telrivel.common.di.registration

import android.app.Activity
import android.content.Context

import com.telrivel.common.db.BaseDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.registration.RegistrationPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class RegistrationModule(private val activity: Activity) {
    @Provides
    @ForRegistration
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }

    @Provides
    @ForRegistration
    fun providesRegistrationPresenter(
        boxStore: BoxStore,
        api: CommonApi,
        prefs: SharedPrefersUtils,
        dialogManager: DialogManager,
        context: Context
    ): RegistrationPresenter {
        // The presenter uses a BaseDao built only from BoxStore, with no prefs, instead of the
        // UserDao the other screens use.
        return RegistrationPresenter(BaseDao(boxStore), api, prefs, dialogManager, context)
    }
}
