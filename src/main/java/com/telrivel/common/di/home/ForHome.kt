/*
 * Dagger runtime-retained scope annotation for the home screen's bindings.
 */
package com.telrivel.common.di.home

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForHome
