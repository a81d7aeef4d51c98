package com.telrivel.common.di.tutorial

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/*
* Dagger scope for the dependencies of the tutorial screen
*/
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForTutorial
