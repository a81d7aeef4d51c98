/*
 * Runtime-retained Dagger scope, giving one instance per registration subcomponent.
 */
package com.telrivel.common.di.registration

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForRegistration
