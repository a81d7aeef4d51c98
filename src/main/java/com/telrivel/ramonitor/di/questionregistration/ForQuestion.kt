package com.telrivel.ramonitor.di.questionregistration

import javax.inject.Scope

/**
 * Denotes that the annotated type should have a Question scope.
 */

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForQuestion
