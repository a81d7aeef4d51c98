/*
 * Subcomponent for the joint trouble screen that exposes a ForJointTrouble-scoped
 * JointTroublePresenter and injects JointTroubleFragment through JointTroubleModule.
 */
package com.telrivel.ramonitor.di.jointtrouble

import com.telrivel.ramonitor.ui.jointtrouble.JointTroubleFragment
import com.telrivel.ramonitor.ui.jointtrouble.JointTroublePresenter

import dagger.Subcomponent

@ForJointTrouble
@Subcomponent(modules = [JointTroubleModule::class])
interface JointTroubleComponent {
    fun presenterJointTrouble(): JointTroublePresenter

    fun inject(fragment: JointTroubleFragment)
}
