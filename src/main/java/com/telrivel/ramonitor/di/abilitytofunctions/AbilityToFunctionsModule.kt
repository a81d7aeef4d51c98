/*
 * Builds the ability-to-functions presenter from the RmApi supplied by the parent graph.
 */
package com.telrivel.ramonitor.di.abilitytofunctions

import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsPresenter

import dagger.Module
import dagger.Provides

@Module
class AbilityToFunctionsModule {


    /**
     * Scoped, so every request within one component gets the same presenter instance.
     */
    @ForAbilityToFunctions
    @Provides
    fun providesAbilityToFunctionsPresenter(
            api: RmApi
    ): AbilityToFunctionsPresenter {
        return AbilityToFunctionsPresenter(api)
    }
}
