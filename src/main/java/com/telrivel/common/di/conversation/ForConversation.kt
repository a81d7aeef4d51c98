/*
 * Dagger scope annotation under which ForConversation bindings live once per
 * ConversationComponent.
 */
package com.telrivel.common.di.conversation

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForConversation
