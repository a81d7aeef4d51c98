/*
 * Dagger scope tying cached bindings to one ability-to-functions component instance.
 */
package com.telrivel.ramonitor.di.abilitytofunctions

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForAbilityToFunctions
