/*
 * Dagger subcomponent in the ForHome scope that exposes the home presenter and injects
 * HomeFragmentAbs from HomeModule bindings.
 */
package com.telrivel.ramonitor.di.home

import com.telrivel.common.di.home.ForHome
import com.telrivel.common.ui.home.HomeFragmentAbs
import com.telrivel.common.ui.home.HomePresenterCommon

import dagger.Subcomponent

@ForHome
@Subcomponent(modules = [HomeModule::class])
interface HomeComponent {

    fun presenterHome(): HomePresenterCommon

    fun inject(fragment: HomeFragmentAbs)

}
