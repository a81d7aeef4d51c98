/*
 * Builds the hand-joints presenter from the parent graph's RmApi.
 */
package com.telrivel.ramonitor.di.handjoints

import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.handjoints.HandJointsPresenter

import dagger.Module
import dagger.Provides

@Module
class HandJointsModule {


    /**
     * Scoped, so one component always returns the same presenter.
     */
    @ForHandJoints
    @Provides
    fun providesHandJointsPresenter(
            api: RmApi
    ): HandJointsPresenter {
        return HandJointsPresenter(api)
    }
}
