/*
 * Builds the foot-joints presenter from the parent graph's RmApi.
 */
package com.telrivel.ramonitor.di.footjoints

import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.footjoints.FootJointsPresenter

import dagger.Module
import dagger.Provides

@Module
class FootJointsModule {


    /**
     * Scoped, so one component always returns the same presenter.
     */
    @ForFootJoints
    @Provides
    fun providesFootJointsPresenter(
            api: RmApi
    ): FootJointsPresenter {
        return FootJointsPresenter(api)
    }
}
