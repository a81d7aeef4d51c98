/*
 * Subcomponent in the shared ForMood scope that yields the mood presenter and injects fields
 * declared on MoodFragmentAbs.
 */
package com.telrivel.ramonitor.di.mood

import com.telrivel.common.di.mood.ForMood
import com.telrivel.common.ui.mood.MoodFragmentAbs
import com.telrivel.common.ui.mood.MoodPresenterCommon

import dagger.Subcomponent

@ForMood
@Subcomponent(modules = [MoodModule::class])
interface MoodComponent {

    fun presenterMood(): MoodPresenterCommon

    fun inject(fragmentAbs: MoodFragmentAbs)

}
