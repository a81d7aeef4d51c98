/*
 * Dagger scope annotation under which ForCreateMedication bindings are created once per
 * CreateMedicationComponent.
 */
package com.telrivel.common.di.createmedication

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForCreateMedication
