/*
 * Runtime-retained Dagger scope annotation that marks bindings living once per NewsComponent
 * instance.
 */
package com.telrivel.common.di.news

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForNews
