package com.telrivel.common.di.terms

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/*
* Dagger scope for the dependencies of the terms screen
*/
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForTerms
