/*
 * Drives a weather details screen whose selections live in WeatherPresenter: the weather tab
 * (mClickedTab), the chart tab (mClickedChartTab) and the date range behind the period spinner.
 * Clicks on the header, the chart tabs and the spinner only update those presenter fields and then
 * call weatherSelected or spinnerItemSelected. The WeatherView methods redraw the header, the date
 * labels and the chart from their arguments and from the presenter's current min and max values.
 * onCreate sets both tabs before onViewCreated wires the views, and initChart reads the tab fields
 * on every call, so each redraw follows the latest click.
 */
package com.telrivel.common.ui.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.HorizontalScrollView
import android.widget.Spinner
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.WeatherChartChartTab
import com.telrivel.common.model.WeatherStats
import com.telrivel.common.model.WeatherTab
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.view.chart.ChartBody
import com.telrivel.common.view.chart.LeftAxis
import com.telrivel.common.view.chart.RightAxis
import javax.inject.Inject
import timber.log.Timber
import com.telrivel.common.view.WeatherView as WeatherHeaderView

/**
 * Base for the weather details screen: the current weather on top, then a chart of daily symptom
 * columns (left axis) against the chosen weather value as a line (right axis) over a date range.
 * Subclasses describe the chart tabs: the first tab always, the second only when
 * isVisibilityTab() is true.
 */
abstract class WeatherFragmentAbs : BaseMvpFragment<WeatherView, WeatherPresenter>(), WeatherView {

    @Inject
    lateinit var mPresenter: WeatherPresenter

    /**
     * Weather from ARG_WEATHER, handed to the presenter each time the view is made.
     */
    private var mWeather: CommonWeather? = null
    /**
     * The instance is retained, so this stays false after the first view; a re-created view
     * redraws with weatherSelected instead of loading the period again.
     */
    private var isFirstLoad = true
    /**
     * Spinner index of the chosen period, kept across view re-creation so the spinner comes back
     * on it.
     */
    private var mPeriodPosition = 0

    companion object {
        const val ARG_TAB = "arg_weather_tab"
        const val ARG_WEATHER = "arg_weather"

        /**
         * Returns null when the class has no public no-argument constructor.
         */
        fun <T : WeatherFragmentAbs> newInstance(clazz: Class<T>, tab: WeatherTab, weather: CommonWeather): T? {
            val fragment: T
            try {
                // getConstructor finds only a public no-argument constructor, so every class
                // passed here needs one.
                fragment = clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return null
            }
            // Both values are read back in onCreate; putSerializable takes only Serializable
            // values.
            val args = Bundle()
            args.putSerializable(ARG_TAB, tab)
            args.putSerializable(ARG_WEATHER, weather)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): WeatherPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps mWeather, mPeriodPosition and isFirstLoad when the activity
        // is re-created.
        retainInstance = true
        mWeather = arguments?.getSerializable(ARG_WEATHER) as CommonWeather?
        mPresenter.mClickedTab = arguments?.getSerializable(ARG_TAB) as WeatherTab? ?: WeatherTab.Temperature
        // Every opening starts on the subclass's first chart tab.
        mPresenter.mClickedChartTab = getCurrentChartTab()
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.weather_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_weather, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWeatherTabs(view)
        initChartTabs(view)
        initPeriod(view)
        view.findViewById<TextView>(R.id.tv_start_date).setOnClickListener { mPresenter.onStartDateClicked() }
        view.findViewById<TextView>(R.id.tv_end_date).setOnClickListener { mPresenter.onEndDateClicked() }

        mPresenter.initializeWeather(mWeather)
        if (isFirstLoad) {
            isFirstLoad = false
            // On the first view the chosen period is loaded, which also fills the two date labels.
            loadPeriod(mPeriodPosition)
        } else {
            mPresenter.weatherSelected()
        }
    }

    private fun initWeatherTabs(view: View) {
        // The three listeners are given in the order temperature, humidity, pressure.
        view.findViewById<WeatherHeaderView>(R.id.weather_view).setOnClickListeners(
            View.OnClickListener { onWeatherTabClicked(WeatherTab.Temperature) },
            View.OnClickListener { onWeatherTabClicked(WeatherTab.Humidity) },
            View.OnClickListener { onWeatherTabClicked(WeatherTab.Pressure) }
        )
    }

    private fun onWeatherTabClicked(tab: WeatherTab) {
        // Set first so that weatherSelected sees the new tab.
        mPresenter.mClickedTab = tab
        mPresenter.weatherSelected()
    }

    private fun initChartTabs(view: View) {
        val tabs = view.findViewById<View>(R.id.ll_chart_tabs)
        // With only one chart tab the whole tab row is hidden and no tab listeners are set.
        if (!isVisibilityTab()) {
            tabs.visibility = View.GONE
            return
        }
        tabs.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_first_tab).apply {
            setText(getTitleFirstChartTab())
            setOnClickListener { onChartTabClicked(getCurrentChartTab()) }
        }
        view.findViewById<TextView>(R.id.tv_second_tab).apply {
            // When the subclass gives no title, the layout's text stays.
            getTitleSecondChartTab()?.let { setText(it) }
            setOnClickListener {
                // Picks the first WeatherChartChartTab constant, in declaration order, that
                // differs from getCurrentChartTab().
                onChartTabClicked(WeatherChartChartTab.values().first { it != getCurrentChartTab() })
            }
        }
    }

    private fun onChartTabClicked(tab: WeatherChartChartTab) {
        mPresenter.mClickedChartTab = tab
        mPresenter.weatherSelected()
    }

    private fun initPeriod(view: View) {
        val spinner = view.findViewById<Spinner>(R.id.spinner_period)
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item,
            resources.getStringArray(R.array.weather_periods))
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        // Set before the listener is attached, with the saved index, so a re-created view shows
        // the period chosen before.
        spinner.setSelection(mPeriodPosition)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // The spinner reports its first selection on layout; only a change loads again.
                if (position != mPeriodPosition) loadPeriod(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    private fun loadPeriod(position: Int) {
        // Stored first, so the spinner's callback for this same index does not load again.
        mPeriodPosition = position
        mPresenter.spinnerItemSelected(position)
        // The date strings are read only after spinnerItemSelected, so any update it makes to them
        // is shown.
        setStartDate(mPresenter.fromDateStr)
        setEndDate(mPresenter.toDateStr)
    }

    /**
     * True whenever the tab row is hidden, so a single-tab screen never consults the second-tab
     * getters.
     */
    private fun isFirstChartTab() = !isVisibilityTab() || mPresenter.mClickedChartTab == getCurrentChartTab()

    //  - WeatherView implementation

    override fun setStartDate(startDate: String) {
        // Does nothing while the fragment has no view.
        view?.findViewById<TextView>(R.id.tv_start_date)?.text = startDate
    }

    override fun setEndDate(endDate: String) {
        view?.findViewById<TextView>(R.id.tv_end_date)?.text = endDate
    }

    override fun initWeatherView(weather: CommonWeather?) {
        // Returns when there is no weather or the fragment is detached; the activity is the
        // context for the status texts and colours.
        weather ?: return
        val context = activity ?: return
        // Humidity arrives as a fraction: 0.63 becomes 63 for the text and 63f for the status and
        // colour lookups; temperature and pressure are cut to whole numbers.
        requireView().findViewById<WeatherHeaderView>(R.id.weather_view).initWeatherView(
            String.format(getString(R.string.degree_format), weather.temperature.toInt()),
            String.format(getString(R.string.percent_format), (weather.humidity * 100).toInt()),
            String.format(getString(R.string.pressure_format), weather.pressure.toInt()),
            BaseUtils.getWeatherIcon(weather.icon),
            BaseUtils.getPressureFullStatus(context, weather.pressure.toFloat()),
            BaseUtils.getPressureColorRes(context, weather.pressure.toFloat()),
            BaseUtils.getHumidityStatus(context, (weather.humidity * 100).toFloat()),
            BaseUtils.getHumidityColorRes(context, (weather.humidity * 100).toFloat())
        )
    }

    /**
     * Rebuilds the whole chart for the current tabs; a null map gives a chart with zero columns.
     */
    override fun initChart(countOfDays: Int, data: MutableMap<Long, WeatherStats>?, title: Int, weatherDescription: Int) {
        val root = view ?: return
        val items = data ?: HashMap()
        val isFirst = isFirstChartTab()
        // The shown chart tab's value; the second tab falls back to the first's where it has none.
        fun <T : Any> ofTab(first: () -> T, second: () -> T?): T = if (isFirst) first() else second() ?: first()

        // Titles of the symptom columns and of the weather line.
        root.findViewById<TextView>(R.id.tv_chart_title).text =
            getString(ofTab(::getTitleFirstChartTab, ::getTitleSecondChartTab))
        root.findViewById<TextView>(R.id.tv_left_axis_title).text =
            getString(ofTab(::getChartLeftAxisTitleForFirstTab, ::getChartLeftAxisTitleForSecondTab))
        // The description names the weather value with its unit, e.g. "Temperature, °F".
        root.findViewById<TextView>(R.id.tv_right_axis_title).text = when {
            // A resource id of 0 means none: the description wins over the title, and with neither
            // the axis title is empty.
            weatherDescription != 0 -> getString(weatherDescription)
            title != 0 -> getString(title)
            else -> ""
        }

        // Legend of the column colours, from the lowest level to the highest.
        root.findViewById<TextView>(R.id.tv_legend_min).setText(ofTab(::getMinValuesTitleForFirstTab, ::getMinValuesTitleForSecondTab))
        root.findViewById<TextView>(R.id.tv_legend_middle).setText(ofTab(::getMiddleValuesTitleForFirstTab, ::getMiddleValuesTitleForSecondTab))
        root.findViewById<TextView>(R.id.tv_legend_max).setText(ofTab(::getMaxValuesTitleForFirstTab, ::getMaxValuesTitleForSecondTab))

        // Left axis: the symptom counts.
        val maxLeft = ofTab(::getMaxValueOfLeftAxisForFirstTab, ::getMaxValueOfLeftAxisForSecondTab)
        // The array's size sets how many labels the left axis lays out.
        val leftItems = ofTab(::getDataForLeftAxisForFirstTab, ::getDataForLeftAxisForSecondTab)
        root.findViewById<LeftAxis>(R.id.left_axis).apply {
            setCountOfItems(leftItems.size)
            setItems(leftItems)
            invalidate()
        }

        // Right axis: the weather values. Temperature and pressure are drawn relative to their
        // minimum, humidity as a percentage.
        var minValue = 0
        var maxValue = 100
        // Humidity keeps the defaults 0 to 100.
        when (mPresenter.mClickedTab) {
            WeatherTab.Temperature -> {
                minValue = mPresenter.minValueTemperature
                maxValue = mPresenter.maxValueTemperature
            }
            WeatherTab.Pressure -> {
                minValue = mPresenter.minValuePressure
                maxValue = mPresenter.maxValuePressure
            }
            else -> {
            }
        }
        // Inverted bounds collapse to one value, e.g. 95 and 90 become 90 and 90.
        if (minValue > maxValue) minValue = maxValue
        // When the presenter gives no list, the axis shows only minValue.
        val rightItems = mPresenter.generateDataForRightAxis(minValue, maxValue) ?: listOf(minValue)
        root.findViewById<RightAxis>(R.id.right_axis).apply {
            setCountOfItems(rightItems.size)
            setItems(rightItems.toIntArray())
            requestLayout()
            invalidate()
        }
        // E.g. temperature from 40 to 90 gives 50; equal or collapsed bounds give 1; humidity
        // always gives 100.
        val lineMax = if (mPresenter.mClickedTab == WeatherTab.Humidity) 100 else (maxValue - minValue).coerceAtLeast(1)

        // A new ChartBody is built on every call rather than updating the previous one.
        val chart = ChartBody<WeatherStats>(requireContext())
        chart.setCountOfHours(maxLeft)
        chart.setColumnWidth(90)
        chart.setCountOfItems(items.size)
        chart.setItems(items)
        chart.setStressLevel(lineMax)
        val scroll = root.findViewById<HorizontalScrollView>(R.id.chart_body_scroll)
        // A HorizontalScrollView may hold only one direct child, so the old chart goes first.
        scroll.removeAllViews()
        scroll.addView(chart)
    }

    override fun refreshScrollChart() {
        val scroll = view?.findViewById<HorizontalScrollView>(R.id.chart_body_scroll) ?: return
        // Posted so the scroll runs after the newly added chart is laid out, leaving its right end
        // in view.
        scroll.post { scroll.fullScroll(View.FOCUS_RIGHT) }
    }

    //  - End WeatherView implementation

    abstract fun getCurrentChartTab(): WeatherChartChartTab

    /**
     * When false, the tab row is hidden and none of the second-tab getters are used.
     */
    abstract fun isVisibilityTab(): Boolean

    /**
     * Passed to ChartBody.setCountOfHours while the first tab is shown.
     */
    abstract fun getMaxValueOfLeftAxisForFirstTab(): Int

    /**
     * Its size sets the left axis's item count.
     */
    abstract fun getDataForLeftAxisForFirstTab(): Array<Int>

    /**
     * String resource used for the first tab button and for the chart title.
     */
    abstract fun getTitleFirstChartTab(): Int

    abstract fun getChartLeftAxisTitleForFirstTab(): Int

    abstract fun getMaxValuesTitleForFirstTab(): Int

    abstract fun getMiddleValuesTitleForFirstTab(): Int

    abstract fun getMinValuesTitleForFirstTab(): Int

    /**
     * A null here falls back to the first tab's value, as with every second-tab getter.
     */
    abstract fun getMaxValueOfLeftAxisForSecondTab(): Int?

    abstract fun getDataForLeftAxisForSecondTab(): Array<Int>?

    abstract fun getTitleSecondChartTab(): Int?

    abstract fun getChartLeftAxisTitleForSecondTab(): Int?

    abstract fun getMaxValuesTitleForSecondTab(): Int?

    abstract fun getMiddleValuesTitleForSecondTab(): Int?

    abstract fun getMinValuesTitleForSecondTab(): Int?
}
