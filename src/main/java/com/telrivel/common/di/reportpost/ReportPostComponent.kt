/*
 * Subcomponent that fills the injected members of a report-post fragment. Through its scope, it
 * hands the same presenter and dialog manager to every caller of one instance.
 */
package com.telrivel.common.di.reportpost

import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import com.telrivel.common.ui.reportpost.ReportPostPresenter

import dagger.Subcomponent

@ForReportPost
@Subcomponent(modules = [ReportPostModule::class])
interface ReportPostComponent {
    fun inject(fragment: ReportPostFragmentAbs)
    fun presenterReportPost(): ReportPostPresenter
}
