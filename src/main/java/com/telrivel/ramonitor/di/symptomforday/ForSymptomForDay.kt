package com.telrivel.ramonitor.di.symptomforday

import javax.inject.Scope

/**
 * Denotes that the annotated type should have a SymptomForDay scope.
 */

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForSymptomForDay
