/*
 * Dagger scope: bindings marked with it are kept once per feedback component.
 */
package com.telrivel.common.di.feedback

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForFeedback
