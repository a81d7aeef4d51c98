/*
 * Dagger scope: bindings marked with it are kept once per invite doctor component.
 */
package com.telrivel.common.di.invitedoctor

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForInviteDoctor
