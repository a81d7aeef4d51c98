/*
 * Scope that ties scoped bindings to one search-doctor subcomponent instance; it is retained at
 * runtime.
 */
package com.telrivel.common.di.searchdoctor

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForSearchDoctor
