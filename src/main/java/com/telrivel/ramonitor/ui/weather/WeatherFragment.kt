/*
 * Configures the shared weather chart for this app with a joints first tab whose left axis runs
 * from 0 to 64. The second tab is left unconfigured, since every second-tab getter returns null.
 */
package com.telrivel.ramonitor.ui.weather

import android.app.Activity

import com.telrivel.common.model.WeatherChartChartTab
import com.telrivel.common.ui.weather.WeatherFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.weather.WeatherModule

class WeatherFragment : WeatherFragmentAbs(){

    override fun getCurrentChartTab() = WeatherChartChartTab.JOINTS

    override fun isVisibilityTab() = false

    override fun getMaxValueOfLeftAxisForFirstTab() = 64

    /**
     * Nine labels from the top down, 64 to 0 in steps of 8; the first equals the maximum returned
     * above. arrayListOf followed by toTypedArray yields an Array<Int>.
     */
    override fun getDataForLeftAxisForFirstTab() = arrayListOf(64, 56, 48, 40, 32, 24, 16, 8, 0).toTypedArray()

    override fun getTitleFirstChartTab() = R.string.joints

    override fun getChartLeftAxisTitleForFirstTab() = R.string.title_left_axis

    override fun getMaxValuesTitleForFirstTab() = R.string.max_value_title

    override fun getMiddleValuesTitleForFirstTab() = R.string.middle_value_title

    override fun getMinValuesTitleForFirstTab() = R.string.min_value_title

    /**
     * From here on, the second tab gets no axis maximum, axis data or titles.
     */
    override fun getMaxValueOfLeftAxisForSecondTab() = null

    override fun getDataForLeftAxisForSecondTab() = null

    override fun getTitleSecondChartTab() = null

    override fun getChartLeftAxisTitleForSecondTab() = null

    override fun getMaxValuesTitleForSecondTab() = null

    override fun getMiddleValuesTitleForSecondTab() = null

    override fun getMinValuesTitleForSecondTab() = null

    override fun injectPresenter() {
        RmApplication.appComponent.plus(WeatherModule(activity as Activity)).inject(this)
    }
}
