/*
 * Runtime-retained Dagger scope annotation that marks bindings living once per
 * MedicationsComponent instance.
 */
package com.telrivel.common.di.medications

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForMedications
