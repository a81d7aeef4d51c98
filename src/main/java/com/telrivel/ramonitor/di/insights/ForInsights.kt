/*
 * Scope annotation for the insights subcomponent; RUNTIME retention keeps it visible to
 * reflection.
 */
package com.telrivel.ramonitor.di.insights

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForInsights
