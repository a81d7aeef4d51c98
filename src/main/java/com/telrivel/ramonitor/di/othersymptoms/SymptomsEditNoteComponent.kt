/*
 * Subcomponent for editing a symptom note that exposes a ForSymptomsEditNote-scoped
 * SymptomsEditNotePresenter and injects SymptomsEditNoteFragment via SymptomsEditNoteModule.
 */
package com.telrivel.ramonitor.di.othersymptoms

import com.telrivel.ramonitor.ui.othersymptoms.SymptomsEditNoteFragment
import com.telrivel.ramonitor.ui.othersymptoms.SymptomsEditNotePresenter

import dagger.Subcomponent

@ForSymptomsEditNote
@Subcomponent(modules = [SymptomsEditNoteModule::class])
interface SymptomsEditNoteComponent {

    fun presenterSymptomsEditNote(): SymptomsEditNotePresenter

    fun inject(fragment: SymptomsEditNoteFragment)
}
