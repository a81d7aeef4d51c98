/*
 * Scope that ties scoped bindings to one reset-password subcomponent instance; it is retained at
 * runtime.
 */
package com.telrivel.common.di.resetpassword

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForResetPassword
