/*
 * Scope annotation caching edit-note bindings once per SymptomsEditNoteComponent instance.
 */
package com.telrivel.ramonitor.di.othersymptoms

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForSymptomsEditNote
