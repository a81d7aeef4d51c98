/*
 * Provides the edit-note presenter, which needs only RmApi from the parent graph, so the module
 * has no constructor arguments.
 */
package com.telrivel.ramonitor.di.othersymptoms

import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.othersymptoms.SymptomsEditNotePresenter

import dagger.Module
import dagger.Provides

@Module
class SymptomsEditNoteModule {

    @ForSymptomsEditNote
    @Provides
    fun providesSymptomsEditNotePresenter(api: RmApi): SymptomsEditNotePresenter {
        return SymptomsEditNotePresenter(api)
    }
}
