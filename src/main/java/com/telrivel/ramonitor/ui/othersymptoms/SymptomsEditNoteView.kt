/*
 * Screen contract for the note editor; the presenter calls its method after a successful save.
 */
package com.telrivel.ramonitor.ui.othersymptoms

import com.telrivel.common.base.BaseView

interface SymptomsEditNoteView : BaseView {

    fun returnToPreviousScreen()
}
