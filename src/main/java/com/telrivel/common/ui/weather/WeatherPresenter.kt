/*
 * Abstract presenter that keeps a weather-stats date range and turns range choices into stats
 * loads and chart setup for a WeatherView. The spinner and both date pickers write fromDate/toDate
 * and their string forms, update mCountOfDays, then go through checkStatsDates. checkStatsDates
 * asks for confirmation on ranges over 31 days before calling the subclass's getAllStats.
 * weatherSelected later stamps the clicked tabs onto mData and hands it to the view's chart.
 */
package com.telrivel.common.ui.weather

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.WeatherChartChartTab
import com.telrivel.common.model.WeatherStats
import com.telrivel.common.model.WeatherTab
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import org.joda.time.DateTime
import org.joda.time.Days

abstract class WeatherPresenter(private val api: CommonApi, val dialogManager: DialogManager) : BaseRxPresenter<WeatherView>() {

    var maxValueTemperature: Int = 0
    var minValueTemperature = Integer.MAX_VALUE
    var maxValuePressure: Int = 0
    var minValuePressure = Integer.MAX_VALUE
    /**
     * Inclusive day count of the range, passed to initChart; the starting 30 matches spinner
     * position 0.
     */
    var mCountOfDays: Int = 30
    var currentWeather: CommonWeather? = null
    var mClickedTab: WeatherTab? = null
    var mClickedChartTab: WeatherChartChartTab? = null
    /**
     * Stats to chart; weatherSelected writes the clicked tabs into each value and sends an empty
     * map when this is null.
     */
    var mData: MutableMap<Long, WeatherStats>? = null


    /**
     * Every change to fromDate or toDate is followed by recomputing its string, since
     * checkStatsDates compares the DateTime fields while getAllStats receives the strings.
     */
    internal var fromDate = DateTime.now()
    internal var fromDateStr = BaseUtils.getStringDateResponse(fromDate)

    internal var toDate = DateTime.now()
    internal var toDateStr = BaseUtils.getStringDateResponse(toDate)

    fun initializeWeather(weather: CommonWeather?) {
        if (weather != null) {
            currentWeather = weather
            ifViewAttached { view -> view.initWeatherView(currentWeather) }
        }
    }

    /**
     * Subclasses load stats for the given date strings here; in this class it is reached only
     * through checkStatsDates.
     */
    abstract fun getAllStats(dateFrom: String, dateTo: String)

    /**
     * Positions 0 to 2 set a range ending now of 30, 60 or 90 days counting today, e.g. position 1
     * starts 59 days back; any other position leaves both dates at now after the reset and keeps
     * the old day count.
     */
    fun spinnerItemSelected(position: Int) {
        resetCalendar()
        when (position) {
            0 -> {
                fromDate = DateTime.now().minusDays(29)
                fromDateStr = BaseUtils.getStringDateResponse(fromDate)
                mCountOfDays = 30
            }
            1 -> {
                fromDate = DateTime.now().minusDays(59)
                fromDateStr = BaseUtils.getStringDateResponse(fromDate)
                mCountOfDays = 60

            }
            2 -> {
                fromDate = DateTime.now().minusDays(89)
                fromDateStr = BaseUtils.getStringDateResponse(fromDate)
                mCountOfDays = 90
            }
        }
        checkStatsDates(fromDateStr, toDateStr)
    }

    // Ranges longer than 31 days ask the user to confirm before loading the stats
    fun checkStatsDates(fromDateStr: String, toDateStr: String) {
        // Compares the fields, not the parameters, so callers must set fromDate and toDate first;
        // e.g. a 60-day spinner range needs confirmation here, while a 30-day one loads at once.
        if (toDate.minusDays(31).isAfter(fromDate)) {
            dialogManager.showAcceptDialog(message = R.string.generating_chart_warning, listener = object : DialogManager.OnAcceptClickListener {
                override fun onOkClick() {
                    getAllStats(fromDateStr, toDateStr)
                }

                // Cancelling keeps the new dates but loads nothing.
                override fun onCancel() {

                }
            })
        } else {
            getAllStats(fromDateStr, toDateStr)
        }
    }

    fun onStartDateClicked() {
        dialogManager.showDatePicker(DateTime.now(), object :
                DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {

                // Rejects a start more than a day after toDate, in the future, or over a year
                // before toDate; only a pick that passes all three checks changes any state.
                if (dateTime.minusDays(1).isAfter(toDate)) {
                    dialogManager.showInfoDialog(R.string.invalid_start_time)
                } else if (dateTime.isAfter(DateTime.now())) {
                    dialogManager.showInfoDialog(R.string.invalid_end_time_after_now)
                } else if (toDate.minusYears(1).isAfter(dateTime)) {
                    dialogManager.showInfoDialog(R.string.invalid_range_reports)
                } else {
                    fromDate = dateTime
                    fromDateStr = BaseUtils.getStringDateResponse(fromDate)
                    // Counts up to the day after toDate so the end day is included, e.g. a start ten
                    // days before toDate gives 11. The count ends at toDate.
                    val days = Days.daysBetween(fromDate.toLocalDate(),
                            toDate.toLocalDate().plusDays(1))
                    mCountOfDays = days.days

                    ifViewAttached { view -> view.setStartDate(fromDateStr) }

                    val endString = toDateStr ?: BaseUtils.getStringDate(System.currentTimeMillis())
                    checkStatsDates(fromDateStr, endString)
                }

            }
        })

    }

    fun onEndDateClicked() {
        dialogManager.showDatePicker(DateTime.now(), object :
                DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {
                // Mirrors the start checks: the end may not be over a day before fromDate, in the
                // future, or more than a year after fromDate.
                if (dateTime.plusDays(1).isBefore(fromDate)) {
                    dialogManager.showInfoDialog(R.string.invalid_end_time)
                } else if (dateTime.isAfter(DateTime.now())) {
                    dialogManager.showInfoDialog(R.string.invalid_end_time_after_now)
                } else if (fromDate.plusYears(1).isBefore(dateTime)) {
                    dialogManager.showInfoDialog(R.string.invalid_range_reports)
                } else {
                    toDate = dateTime
                    toDateStr = BaseUtils.getStringDateResponse(toDate)
                    // Same inclusive count as in onStartDateClicked.
                    val days = Days.daysBetween(fromDate.toLocalDate(), toDate.toLocalDate().plusDays(1))
                    mCountOfDays = days.days

                    ifViewAttached { view -> view.setEndDate(toDateStr) }

                    if (fromDateStr != null) {
                        checkStatsDates(fromDateStr, toDateStr)
                    }
                }
            }
        })

    }


    fun weatherSelected() {
        if (mData != null) {
            // Both mClickedTab and mClickedChartTab must be set whenever mData is non-null, or the
            // !! throws a NullPointerException.
            mData?.let { data: MutableMap<Long, WeatherStats> ->
                data.map { entry ->
                    entry.value.weatherTab = mClickedTab!!
                    entry.value.weatherChartsTab = mClickedChartTab!!
                }
            }
        }
        // Both stay 0 when the tab is null or unmatched below, and reach initChart as string
        // resource ids.
        var description = 0
        var weatherTitle = 0

        when (mClickedTab) {
            WeatherTab.Temperature -> {
                weatherTitle = R.string.temperature
                description = R.string.temperature_f
            }
            WeatherTab.Pressure -> {
                weatherTitle = R.string.pressure
                description = R.string.pressure_mb
            }
            WeatherTab.Humidity -> {
                weatherTitle = R.string.humidity
                description = R.string.humidity_percent
            }
            else -> {
            }
        }

        ifViewAttached { view -> view.initChart(mCountOfDays, mData ?: HashMap(), weatherTitle, description) }

    }

    // Small ranges get every value, larger ones are split into steps of a tenth of the range
    fun generateDataForRightAxis(minValue: Int, maxValue: Int): List<Int>? {
        val allData = ArrayList<Int>()

        // Spans under 10 list every integer from min to max inclusive, e.g. 3..7 gives 3, 4, 5, 6,
        // 7.
        if (maxValue - minValue < 10) {
            for (i in minValue..maxValue) {
                allData.add(i)
            }
        } else {
            // The step is truncated to an int when used, and it is at least 1 here because the
            // span is at least 10, so the loop ends.
            val step = (maxValue.toFloat() - minValue) / 10f
            var j = 0
            var i = minValue
            // The value that reaches or passes maxValue is still added, e.g. 0..20 gives 0, 2, …,
            // 20, and 0..25 (step 2.5 used as 2) gives 0, 2, …, 24, 26.
            while (i < maxValue) {
                i = j * step.toInt() + minValue
                j++
                allData.add(i)
            }
        }
        return allData
    }

    /**
     * Sets both ends back to now so spinner ranges are measured from the current moment.
     */
    private fun resetCalendar() {
        ifViewAttached { }
        fromDate = DateTime.now()
        toDate = DateTime.now()
        fromDateStr = BaseUtils.getStringDateResponse(fromDate)
        toDateStr = BaseUtils.getStringDateResponse(toDate)

    }
}
