/*
 * Dagger scope kept at runtime, giving one instance per post-conversation subcomponent.
 */
package com.telrivel.common.di.postconversation

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForPostConversation
