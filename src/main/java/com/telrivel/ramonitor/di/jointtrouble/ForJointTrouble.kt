/*
 * Scope annotation marking bindings cached once per JointTroubleComponent instance.
 */
package com.telrivel.ramonitor.di.jointtrouble

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForJointTrouble
