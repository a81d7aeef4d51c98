/*
 * Dagger subcomponent under the ForReports scope, using ReportsModule to inject ReportsFragment
 * and hand out its shared ReportsPresenter.
 */
package com.telrivel.ramonitor.di.reports

import com.telrivel.ramonitor.ui.reports.ReportsFragment
import com.telrivel.ramonitor.ui.reports.ReportsPresenter

import dagger.Subcomponent

@ForReports
@Subcomponent(modules = [(ReportsModule::class)])
interface ReportsComponent {
    fun inject(fragment: ReportsFragment)

    fun presenterReports(): ReportsPresenter
}
