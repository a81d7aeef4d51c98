/*
 * Runtime-retained Dagger scope, giving one instance per profile-conversation subcomponent.
 */
package com.telrivel.common.di.profileconversation

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForProfileConversation
