/*
 * Scope annotation caching other-symptoms bindings once per OtherSymptomsComponent, kept at
 * runtime.
 */
package com.telrivel.ramonitor.di.othersymptoms

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForOtherSymptoms
