package com.telrivel.common.utils

/**
 * Annotation to mark code that represents hardcoded value.
 */
@Retention(AnnotationRetention.RUNTIME)
internal annotation class Hardcode(val value: String = "")
