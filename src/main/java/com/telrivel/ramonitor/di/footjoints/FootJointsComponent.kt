/*
 * Dagger subcomponent for the foot-joints screen: it injects the fragment and exposes the
 * presenter scoped by FootJointsModule.
 */
package com.telrivel.ramonitor.di.footjoints

import com.telrivel.ramonitor.ui.footjoints.FootJointsFragment
import com.telrivel.ramonitor.ui.footjoints.FootJointsPresenter

import dagger.Subcomponent

@Subcomponent(modules = arrayOf(FootJointsModule::class))
@ForFootJoints
interface FootJointsComponent {
    fun inject(fragment: FootJointsFragment)
    fun presenterFootJoints(): FootJointsPresenter
}
