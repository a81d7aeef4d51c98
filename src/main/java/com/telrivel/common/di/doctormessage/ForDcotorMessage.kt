/*
 * Dagger scope: bindings marked with it are kept once per doctor message component.
 */
package com.telrivel.common.di.doctormessage

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForDcotorMessage
