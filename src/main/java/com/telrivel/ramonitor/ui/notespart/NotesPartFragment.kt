/*
 * Ramonitor notes-part screen, which supplies the note-edit screen class, injects its presenter
 * with the host activity, and gives the PDF address. It returns null for the delete URL and for
 * the description icon, so the shared base receives no value for either here.
 */
package com.telrivel.ramonitor.ui.notespart

import android.app.Activity

import com.telrivel.common.di.notespart.NotesPartModule
import com.telrivel.common.network.Endpoint
import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs
import com.telrivel.common.ui.notespart.NotesPartFragmentAbs
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.noteedit.NoteEditFragment

class NotesPartFragment : NotesPartFragmentAbs() {
    override fun getNotesEditFragmentClass(): Class<NoteEditFragmentAbs> {
        return NoteEditFragment::class.java as Class<NoteEditFragmentAbs>
    }

    override fun injectPresenter() {
        RmApplication.appComponent.plus(NotesPartModule(activity as Activity)).inject(this)
    }

    /**
     * This app provides no delete-note URL.
     */
    override fun getDeleteNoteUrl(): String? = null

    /**
     * No icon is given for any point, whatever point is passed in, including null.
     */
    override fun getIconOfDescription(point: String?): Int? = null

    override fun getPdfURL(): String {
        // The address is passed through Endpoint.of rather than returned as a raw string.
        return Endpoint.of("https://pdf.notesapp.example/notes-pdf?access-token=")
    }

}
