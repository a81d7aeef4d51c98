/*
 * Scope that ties scoped bindings to one reply subcomponent instance; it is retained at runtime.
 */
package com.telrivel.common.di.reply

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForReply
