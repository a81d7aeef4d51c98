/*
 * Dagger subcomponent, built from NoteEditModule, that injects the note edit fragment and exposes
 * its note-edit-scoped presenter.
 */
package com.telrivel.common.di.noteedit

import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs
import com.telrivel.common.ui.noteedit.NoteEditPresenter

import dagger.Subcomponent

@ForNoteEdit
@Subcomponent(modules = [NoteEditModule::class])
interface NoteEditComponent {
    fun inject(fragment: NoteEditFragmentAbs)

    fun presenterNoteEdit(): NoteEditPresenter
}
