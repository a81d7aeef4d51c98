package com.telrivel.ramonitor.ui.noteedit

import android.app.Activity
import com.telrivel.common.di.noteedit.NoteEditModule
import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

/**
 * Binds the shared note editor to this app's component. Injection requires an attached activity.
 */
class NoteEditFragment : NoteEditFragmentAbs() {

    override fun injectPresenter() {
        RmApplication.appComponent.plus(NoteEditModule(activity as Activity)).inject(this)
    }

    /**
     * Notes in this app carry no point, so the presenter never updates by URL (as NotesPartFragment
     * has no delete URL); an empty URL is returned.
     */
    override fun getUpdateNoteUrl(): String = ""
}
