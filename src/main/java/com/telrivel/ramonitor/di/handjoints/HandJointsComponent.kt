/*
 * Dagger subcomponent for the hand-joints screen: it injects the fragment and exposes the
 * presenter scoped by HandJointsModule.
 */
package com.telrivel.ramonitor.di.handjoints

import com.telrivel.ramonitor.ui.handjoints.HandJointsFragment
import com.telrivel.ramonitor.ui.handjoints.HandJointsPresenter

import dagger.Subcomponent

@Subcomponent(modules = arrayOf(HandJointsModule::class))
@ForHandJoints
interface HandJointsComponent {
    fun inject(fragment: HandJointsFragment)
    fun presenterHandJoints(): HandJointsPresenter
}
