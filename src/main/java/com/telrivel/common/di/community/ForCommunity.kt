/*
 * Dagger scope annotation under which ForCommunity bindings live once per CommunityComponent.
 */
package com.telrivel.common.di.community

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForCommunity
