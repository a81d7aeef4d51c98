/*
 * Ramonitor notes screen, which only tells the shared base which notes-part fragment class to
 * show.
 */
package com.telrivel.ramonitor.ui.notes

import com.telrivel.common.ui.notes.NotesFragmentAbs
import com.telrivel.common.ui.notespart.NotesPartFragmentAbs
import com.telrivel.ramonitor.ui.notespart.NotesPartFragment

class NotesFragment : NotesFragmentAbs() {
    override fun getNotesPartFragmentClass(): Class<NotesPartFragmentAbs> {
        return NotesPartFragment::class.java as Class<NotesPartFragmentAbs>
    }
}
