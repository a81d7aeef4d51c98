package com.telrivel.ramonitor.di.reports

import javax.inject.Scope

/**
 * Denotes that the annotated type should have a reports scope.
 */

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForReports
