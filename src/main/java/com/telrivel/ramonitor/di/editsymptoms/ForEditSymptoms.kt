/*
 * Dagger scope tying cached bindings to one symptom-editing component instance.
 */
package com.telrivel.ramonitor.di.editsymptoms

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForEditSymptoms
