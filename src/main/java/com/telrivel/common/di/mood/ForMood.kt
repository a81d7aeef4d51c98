/*
 * Runtime-retained Dagger scope annotation; bindings marked with it exist once per component
 * carrying the same annotation.
 */
package com.telrivel.common.di.mood

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForMood
