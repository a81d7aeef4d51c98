/*
 * Provides the note edit screen's objects. A DialogManager is tied to the given Activity, and a
 * NoteEditPresenter is built from a UserDao over the BoxStore, the CommonApi and that dialog
 * manager.
 */
package com.telrivel.common.di.noteedit

import android.app.Activity

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.noteedit.NoteEditPresenter
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class NoteEditModule(private val activity: Activity) {

    @ForNoteEdit
    @Provides
    fun providesDialogManager(): DialogManager = DialogManager(activity)

    /**
     * prefs reaches only the UserDao constructor; the presenter itself does not receive it.
     */
    @ForNoteEdit
    @Provides
    fun providesEditProfilePresenter(
            boxStore: BoxStore,
            prefs: SharedPrefersUtils,
            api: CommonApi,
            dialogManager: DialogManager
    ): NoteEditPresenter = NoteEditPresenter(UserDao(boxStore, prefs), api, dialogManager)
}
