package com.telrivel.ramonitor.model

import com.telrivel.common.view.chart.model.IEvent

import java.io.Serializable

/**
 * Columns always start at zero and rise to symptomFill; the line shows stressFill, and there is
 * never circle chart data.
 */
data class FunctionChartModel(
    private val symptomFill: Int,
    private val stressFill: Int = 0,
    private val overThreshold: Int = 0
) : IEvent, Serializable {

    override fun getStartValueOfColumnChart(): Float = 0f

    override fun getEndValueOfColumnChart(): Float = symptomFill.toFloat()

    override fun getValueOfLineChart(): Int = stressFill

    override fun getLevelOfColumnChart(): Int {
        // Intensity maps 1→10, 2→13, 3→25; the default 0 or any other value gives 48.
        return when (overThreshold) {
            1 -> 10
            2 -> 13
            3 -> 25
            else -> 48
        }
    }

    override fun hasDataOfCircleChart(): Boolean {
        return false
    }
}
