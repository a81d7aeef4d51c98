/*
 * Scope that ties scoped bindings to one restore-password subcomponent instance; it is retained at
 * runtime.
 */
package com.telrivel.common.di.restorepassword

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForRestorePassword
