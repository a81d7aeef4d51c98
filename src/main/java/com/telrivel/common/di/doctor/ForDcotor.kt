/*
 * Dagger scope annotation under which ForDcotor bindings live once per DoctorComponent.
 */
package com.telrivel.common.di.doctor

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForDcotor
