/*
 * Scope that ties scoped bindings to one splash subcomponent instance; it is retained at runtime.
 */
package com.telrivel.common.di.splash

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForSplash
