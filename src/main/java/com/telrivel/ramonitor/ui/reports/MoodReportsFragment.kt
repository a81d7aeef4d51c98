/*
 * A screen that shows one row of dates and seven mood charts, each chart holding one value per
 * day. newInstance packs the dates, the seven lists and a progress value into the arguments
 * Bundle, and onCreate reads them back into fields. onCreateView inflates the layout, finds the
 * date strip, the chart body and the chart container, and sizes a panel once layout has measured
 * the first column. onViewCreated then fills the date strip and the seven charts and passes pixel
 * sizes to the medications listener. onCreate has to run before onViewCreated, because the
 * lateinit lists are read there.
 */
package com.telrivel.ramonitor.ui.reports

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.telrivel.common.ui.reports.Report
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.view.chart.moodchart.Dates
import com.telrivel.common.view.chart.moodchart.MoodChartImproved
import com.telrivel.ramonitor.R
import java.io.Serializable

class MoodReportsFragment : Report() {

    /**
     * Stays 0 until onViewCreated sets it, and is then passed to generateMedications.
     */
    private var mWidthOfColumn = 0
    /**
     * These are lateinit, so touching them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDateOfMoods: MutableList<Long>
    private lateinit var mSadMood: MutableList<Int>
    private lateinit var mAfraidMood: MutableList<Int>
    private lateinit var mTiredMood: MutableList<Int>
    private lateinit var mAngryMood: MutableList<Int>
    private lateinit var mConfusedMood: MutableList<Int>
    private lateinit var mHappyMood: MutableList<Int>
    private lateinit var mEnergeticMood: MutableList<Int>

    /**
     * These are bound in onCreateView, and initializeDates and initCharts depend on them.
     */
    private lateinit var mHsvDates: HorizontalScrollView
    private lateinit var mHsvMoodChart: HorizontalScrollView
    private lateinit var mLlContainerForCharts: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0f when there is no arguments Bundle.
        mProgress = arguments?.getFloat(ARG_CURRENT_PROGRESS) ?: 0f
        // If the arguments or the key are missing, the value is null, and casting null to this
        // non-null type throws. The element types are not checked at runtime.
        mDateOfMoods = arguments?.getSerializable(ARG_DATES) as MutableList<Long>
        mSadMood = arguments?.getIntegerArrayList(ARG_SAD) as MutableList<Int>
        mAfraidMood = arguments?.getIntegerArrayList(ARG_AFRAID) as MutableList<Int>
        mTiredMood = arguments?.getIntegerArrayList(ARG_TIRED) as MutableList<Int>
        mAngryMood = arguments?.getIntegerArrayList(ARG_ANGRY) as MutableList<Int>
        mConfusedMood = arguments?.getIntegerArrayList(ARG_CONFUSED) as MutableList<Int>
        mHappyMood = arguments?.getIntegerArrayList(ARG_HAPPY) as MutableList<Int>
        mEnergeticMood = arguments?.getIntegerArrayList(ARG_ENERGETIC) as MutableList<Int>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_mood_reports, container, false)

        mHsvDates = view.findViewById(R.id.hsv_dates_of_charts)
        mLlContainerForCharts = view.findViewById(R.id.ll_container_for_chart)
        mHsvMoodChart = view.findViewById(R.id.hsv_chart_body)

        // The spread operator turns the array into the vararg that the base class expects, passing
        // the chart body and the date strip together.
        registerScrollableHorizontalPanel(*arrayOf(mHsvMoodChart, mHsvDates))

        // post defers this until after layout. Read directly in onCreateView, both measuredWidth
        // values would still be 0 because nothing has been measured yet.
        view.post {
            val widthOfFirstCol = view.findViewById<View>(R.id.view_sad_right).measuredWidth
            val widthOfPanelInFirstCol = view.findViewById<View>(R.id.view_sad).measuredWidth

            // Skipped when resizeTreatmentPanel is null. The arguments are the first column's
            // width, 0, the width of its inner panel, and 0.
            resizeTreatmentPanel?.resizePanel(
                widthOfFirstCol,
                0,
                widthOfPanelInFirstCol,
                0
            )
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The date strip is built before the charts. Both need the views from onCreateView and the
        // lists from onCreate.
        initializeDates()
        initCharts()

        mWidthOfColumn = 88
        mLlContainerForCharts.getChildAt(0).measuredWidth
        // The first argument is 1dp converted to pixels, so on a screen with density 2.0 it is 2.
        if (mGenerateMedicationsListener != null) {
            mGenerateMedicationsListener?.generateMedications(
                BaseUtils.convertDpToPixel(activity, 1f).toInt(),
                mWidthOfColumn
            )
        }
    }

    override fun inflateColumn(): View {
        TODO("not implemented")
    }

    override fun setColumnData(view: View, index: Int) {
        TODO("not implemented")
    }

    override fun countElementOfDataPanel(): Int {
        TODO("not implemented")
    }

    /**
     * Removes existing children first, so a repeat call replaces the strip instead of stacking a
     * second one. The 75 column width matches the 75f given to each chart.
     */
    private fun initializeDates() {
        mHsvDates.removeAllViews()
        val panel = Dates(activity as Context)

        panel.mTextSize = 32f
        panel.mData = mDateOfMoods
        panel.mCountOfItems = mDateOfMoods.size
        panel.mWidthOfColumn = 75

        mHsvDates.addView(panel)
    }

    /**
     * Clears the container, then adds the charts in a fixed order: sad, afraid, tired, angry,
     * confused, happy, energetic. All seven share one LayoutParams with weight 1, so the container
     * divides any extra space equally among them along its orientation.
     */
    private fun initCharts() {
        mLlContainerForCharts.removeAllViews()

        val sadChart = MoodChartImproved(activity as Context)
        val afraidChart = MoodChartImproved(activity as Context)
        val tiredChart = MoodChartImproved(activity as Context)
        val angryChart = MoodChartImproved(activity as Context)
        val confusedChart = MoodChartImproved(activity as Context)
        val happyChart = MoodChartImproved(activity as Context)
        val energeticChart = MoodChartImproved(activity as Context)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.weight = 1f

        initChart(sadChart, 75f, mSadMood.size, mSadMood, layoutParams)
        initChart(afraidChart, 75f, mAfraidMood.size, mAfraidMood, layoutParams)
        initChart(tiredChart, 75f, mTiredMood.size, mTiredMood, layoutParams)
        initChart(angryChart, 75f, mTiredMood.size, mAngryMood, layoutParams)
        initChart(confusedChart, 75f, mTiredMood.size, mConfusedMood, layoutParams)
        initChart(happyChart, 75f, mTiredMood.size, mHappyMood, layoutParams)
        initChart(energeticChart, 75f, mTiredMood.size, mEnergeticMood, layoutParams)

        mLlContainerForCharts.addView(sadChart)
        mLlContainerForCharts.addView(afraidChart)
        mLlContainerForCharts.addView(tiredChart)
        mLlContainerForCharts.addView(angryChart)
        mLlContainerForCharts.addView(confusedChart)
        mLlContainerForCharts.addView(happyChart)
        mLlContainerForCharts.addView(energeticChart)
    }

    /**
     * Copies the settings onto one chart and caps its scale at level 10. The float width is
     * truncated by toInt, so 75.9f would become 75.
     */
    private fun initChart(
        chart: MoodChartImproved,
        widthOfColumn: Float,
        countOfDays: Int,
        data: MutableList<Int>,
        layoutParams: LinearLayout.LayoutParams
    ) {
        chart.layoutParams = layoutParams
        chart.mData = data
        chart.mMaxLevel = 10
        chart.mCountOfItems = countOfDays
        chart.mWidthOfColumn = widthOfColumn.toInt()
    }

    /**
     * newInstance and onCreate both use these keys. Renaming one means both sides must change.
     */
    companion object {
        private const val ARG_CURRENT_PROGRESS = "arg_current_progress"
        private const val ARG_DATES = "arg_dates"
        private const val ARG_SAD = "arg_sad"
        private const val ARG_AFRAID = "arg_afraid"
        private const val ARG_TIRED = "arg_tired"
        private const val ARG_ANGRY = "arg_angry"
        private const val ARG_CONFUSED = "arg_confused"
        private const val ARG_HAPPY = "arg_happy"
        private const val ARG_ENERGETIC = "arg_energetic"

        /**
         * Each default is an empty ArrayList, since 30 is only the starting capacity and not the
         * size. Because the lists are cast to java.util.ArrayList below, callers must pass
         * ArrayList instances; any other MutableList type throws ClassCastException.
         */
        fun newInstance(
            dates: MutableList<Long> = ArrayList(30),
            sadMoods: MutableList<Int> = ArrayList(30),
            afraidMoods: MutableList<Int> = ArrayList(30),
            tiredMoods: MutableList<Int> = ArrayList(30),
            angryMoods: MutableList<Int> = ArrayList(30),
            confusedMoods: MutableList<Int> = ArrayList(30),
            happyMoods: MutableList<Int> = ArrayList(30),
            energeticMoods: MutableList<Int> = ArrayList(30),
            currentProgress: Float = 0f
        ): MoodReportsFragment =
            MoodReportsFragment().apply {
                arguments = Bundle().apply {
                    putFloat(ARG_CURRENT_PROGRESS, currentProgress)
                    // The dates are stored as a Serializable, not an integer list, and onCreate
                    // reads them back with getSerializable.
                    putSerializable(ARG_DATES, dates as Serializable)
                    putIntegerArrayList(ARG_SAD, sadMoods as java.util.ArrayList<Int>)
                    putIntegerArrayList(ARG_AFRAID, afraidMoods as java.util.ArrayList<Int>)
                    putIntegerArrayList(ARG_TIRED, tiredMoods as java.util.ArrayList<Int>)
                    putIntegerArrayList(ARG_ANGRY, angryMoods as java.util.ArrayList<Int>)
                    putIntegerArrayList(ARG_CONFUSED, confusedMoods as java.util.ArrayList<Int>)
                    putIntegerArrayList(ARG_HAPPY, happyMoods as java.util.ArrayList<Int>)
                    putIntegerArrayList(ARG_ENERGETIC, energeticMoods as java.util.ArrayList<Int>)
                }
            }
    }
}
