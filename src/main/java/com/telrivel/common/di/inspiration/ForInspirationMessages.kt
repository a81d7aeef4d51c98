/*
 * Dagger scope: bindings marked with it are kept once per inspiration messages component.
 */
package com.telrivel.common.di.inspiration

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForInspirationMessages
