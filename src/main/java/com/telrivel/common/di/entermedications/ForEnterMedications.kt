/*
 * Dagger scope: bindings marked with it are kept once per medication entry component.
 */
package com.telrivel.common.di.entermedications

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForEnterMedications
