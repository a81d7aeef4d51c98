package com.telrivel.ramonitor.di.weather

import javax.inject.Scope

/**
 * Denotes that the annotated type should have a Weather scope.
 */

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForWeather
