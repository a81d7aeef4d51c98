/*
 * Lists the screen callbacks the presenter uses to show the date title, toggle submit and close.
 */
package com.telrivel.common.ui.noteedit

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Note

interface NoteEditView: BaseView {

    fun initDateView(note: Note?, dateStr: String)

    fun setButtonSubmitEnabled(isEnabled: Boolean)

    fun returnToPreviousScreen()

}
