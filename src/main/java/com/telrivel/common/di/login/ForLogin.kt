/*
 * Runtime-retained Dagger scope annotation that marks bindings living once per LoginComponent
 * instance.
 */
package com.telrivel.common.di.login

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForLogin
