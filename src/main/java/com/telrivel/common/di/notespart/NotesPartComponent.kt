/*
 * Dagger subcomponent, built from NotesPartModule, that injects the notes-part fragment and
 * exposes its notes-part-scoped presenter.
 */
package com.telrivel.common.di.notespart

import com.telrivel.common.ui.notespart.NotesPartFragmentAbs
import com.telrivel.common.ui.notespart.NotesPartPresenter

import dagger.Subcomponent

@ForNotesPart
@Subcomponent(modules = [NotesPartModule::class])
interface NotesPartComponent {

    fun inject(fragment: NotesPartFragmentAbs)

    fun presenterNotesPart(): NotesPartPresenter
}
