/*
 * Contract for an item that reports seven integer mood levels, each through its own method.
 */
package com.telrivel.common.view.chart.moodchart.model

interface IEventMood {
    fun happyLevel(): Int

    fun sadLevel(): Int

    fun energeticLevel(): Int

    fun tiredLevel(): Int

    fun angryLevel(): Int

    fun confusedLevel(): Int

    fun afraidLevel(): Int
}
