/*
 * Dagger scope annotation named ForChooseTutorial, kept at runtime retention.
 */
package com.telrivel.common.di.choosetutorial

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForChooseTutorial
