/*
 * Dagger scope tying cached bindings to one foot-joints component instance.
 */
package com.telrivel.ramonitor.di.footjoints

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForFootJoints
