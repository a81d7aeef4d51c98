/*
 * Dagger subcomponent for the ability-to-functions screen: it injects the fragment's fields and
 * hands out the presenter, which its module scopes to one per component.
 */
package com.telrivel.ramonitor.di.abilitytofunctions

import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsFragment
import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsPresenter

import dagger.Subcomponent

@Subcomponent(modules = arrayOf(AbilityToFunctionsModule::class))
@ForAbilityToFunctions
interface AbilityToFunctionsComponent {
    fun inject(fragment: AbilityToFunctionsFragment)
    fun presenterAbilityToFunctions(): AbilityToFunctionsPresenter
}
