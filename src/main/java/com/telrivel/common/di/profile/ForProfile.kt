/*
 * Runtime-retained Dagger scope, giving one instance per profile subcomponent.
 */
package com.telrivel.common.di.profile

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForProfile
