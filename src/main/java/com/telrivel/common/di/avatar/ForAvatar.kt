/*
 * Dagger scope annotation under which ForAvatar bindings are created once per AvatarComponent.
 */
package com.telrivel.common.di.avatar

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForAvatar
