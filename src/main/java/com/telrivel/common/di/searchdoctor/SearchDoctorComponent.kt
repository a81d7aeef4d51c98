/*
 * Subcomponent that injects a search-doctor fragment. Within one instance, it also returns the
 * same scoped search-doctor presenter to every caller.
 */
package com.telrivel.common.di.searchdoctor

import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import com.telrivel.common.ui.searchdoctor.SearchDoctorPresenter

import dagger.Subcomponent

@ForSearchDoctor
@Subcomponent(modules = [SearchDoctorModule::class])
interface SearchDoctorComponent {
    fun inject(fragment: SearchDoctorFragmentAbs)
    fun presenterSearchDoctor(): SearchDoctorPresenter
}
