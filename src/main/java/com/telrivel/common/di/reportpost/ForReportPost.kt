/*
 * Scope that ties scoped bindings to one report-post subcomponent instance; it is retained at
 * runtime.
 */
package com.telrivel.common.di.reportpost

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForReportPost
