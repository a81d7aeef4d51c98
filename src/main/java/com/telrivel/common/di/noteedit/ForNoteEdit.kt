/*
 * Runtime-retained Dagger scope annotation that marks bindings living once per NoteEditComponent
 * instance.
 */
package com.telrivel.common.di.noteedit

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForNoteEdit
