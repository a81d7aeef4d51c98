/*
 * Callbacks the notes presenter uses for the date labels, the note list and the report download
 * dialog.
 */
package com.telrivel.common.ui.notespart

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Note

interface NotesPartView : BaseView {
    fun setEndDate(value: String)

    fun setStartDate(value: String)

    fun showNotes(notes: List<Note>)

    fun showReportsProgressDialog(show: Boolean)
}
