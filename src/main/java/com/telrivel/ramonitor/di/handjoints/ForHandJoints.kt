/*
 * Dagger scope tying cached bindings to one hand-joints component instance.
 */
package com.telrivel.ramonitor.di.handjoints

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForHandJoints
