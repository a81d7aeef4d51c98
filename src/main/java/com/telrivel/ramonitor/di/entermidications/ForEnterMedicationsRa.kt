/*
 * Dagger scope tying cached bindings to one medication-entry component instance.
 */
package com.telrivel.ramonitor.di.entermidications

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForEnterMedicationsRa
