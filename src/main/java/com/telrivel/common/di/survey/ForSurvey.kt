package com.telrivel.common.di.survey

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/*
* Dagger scope for the dependencies of the survey screen
*/
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForSurvey
