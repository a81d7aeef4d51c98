package com.telrivel.ramonitor.model

import com.telrivel.common.view.chart.model.IEvent

import java.io.Serializable

/**
 * Columns always start at zero and rise to sumFunctions; the line shows stressLevel, and there is
 * never circle chart data.
 */
data class FunctionChartModel(
    private val sumFunctions: Int,
    private val stressLevel: Int = 0,
    private val intensity: Int = 0
) : IEvent, Serializable {

    override val startValueOfColumnChart: Float
        get() = 0f

    override val endValueOfColumnChart: Float
        get() = sumFunctions.toFloat()

    override val valueOfLineChart: Int
        get() = stressLevel

    override val levelOfColumnChart: Int
        get() {
            // Intensity maps 1→10, 2→13, 3→25; the default 0 or any other value gives 48.
            return when (intensity) {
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
