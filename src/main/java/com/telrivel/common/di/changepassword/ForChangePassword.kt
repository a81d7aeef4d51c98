/*
 * Dagger scope annotation that keeps ForChangePassword bindings alive for one
 * ChangePasswordComponent.
 */
package com.telrivel.common.di.changepassword

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForChangePassword
