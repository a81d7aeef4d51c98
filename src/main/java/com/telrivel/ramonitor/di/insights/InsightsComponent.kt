/*
 * Insights subcomponent under the ForInsights scope; it hands out one presenter per instance and
 * injects InsightsFragment using InsightsModule.
 */
package com.telrivel.ramonitor.di.insights

import com.telrivel.common.ui.insights.InsightsPresenterAbs
import com.telrivel.ramonitor.ui.insights.InsightsFragment

import dagger.Subcomponent

@ForInsights
@Subcomponent(modules = [InsightsModule::class])
interface InsightsComponent {

    fun presenterInsights(): InsightsPresenterAbs

    fun injectFragment(fragment: InsightsFragment)
}
