/*
 * Values a chart reads from one event: a circle-chart data flag, a line value, and a column level
 * with start and end.
 */
package com.telrivel.common.view.chart.model;

public interface IEvent {

    boolean hasDataOfCircleChart();

    int getValueOfLineChart();

    int getLevelOfColumnChart();

    float getStartValueOfColumnChart();

    float getEndValueOfColumnChart();
}
