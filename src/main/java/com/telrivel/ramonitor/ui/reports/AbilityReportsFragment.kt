/*
 * Builds a report screen that charts each day's joint symptom severity against average stress,
 * with totals above the chart. newInstance packs the report, scroll progress and day count into
 * arguments, and onCreate reads them back. onViewCreated sets up both axes, then dataProcessing
 * sorts the data, fills the summary texts, and turns the data through generateData into a
 * date-keyed map. initializeChart draws that map in a new ChartBody. Once layout is done, the
 * measured axis and legend widths are sent to resizeTreatmentPanel so the neighbouring panel lines
 * up with the chart.
 */
package com.telrivel.ramonitor.ui.reports

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrivel.common.network.entity.ReportsResponse
import com.telrivel.common.ui.reports.Report
import com.telrivel.common.utils.AppLocale
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.view.chart.ChartBody
import com.telrivel.common.view.chart.LeftAxis
import com.telrivel.common.view.chart.RightAxis
import com.telrivel.common.view.chart.utils.DateUtility
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.model.FunctionChartModel
import com.telrivel.ramonitor.model.JointFigureItem
import com.telrivel.ramonitor.network.entity.StatsStressItem
import java.util.Collections

class AbilityReportsFragment : Report() {
    private var mCountOfDays = 30
    private var isInitSquareSizes = false
    private var mWidthOfColumn = 88
    private var mJoints = 0
    private var mAllStats: ReportsResponse? = null
    private var mChartBody: ChartBody<FunctionChartModel>? = null

    /**
     * Stays 1.0 when fewer than 30 days are shown. It is the divisor for the per-month symptom
     * figure.
     */
    private var mCountOfMonth: Double? = 1.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the parsed report and the computed
        // fields are not rebuilt.
        retainInstance = true
        mAllStats = arguments?.getSerializable(ARG_RT) as ReportsResponse?
        mProgress = arguments?.getFloat(ARG_PROGRESS) ?: 0.0f
        // Falls back to 30 when the argument is missing.
        mCountOfDays = arguments?.getInt(ARG_COUNT_OF_DAYS, 30) ?: 30
        isInitSquareSizes = true
        // Integer division rounds down to whole months: 45 days gives 1.0 and 90 days gives 3.0.
        if (30 <= mCountOfDays) {
            mCountOfMonth = (mCountOfDays / 30).toDouble()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ability_reports, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val scroll = requireView().findViewById<HorizontalScrollView>(R.id.chart_body_scroll)
        super.registerScrollableHorizontalPanel(scroll)
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.ll_legend)
            .setOnClickListener {
                showLegendDialog()
            }

        initLeftAxis()
        initRightAxis()
        dataProcessing(mAllStats)

        showProgress(false)

        // Widths are only known after layout, so the treatment panel is resized once the view is measured
        view.post {
            // Each missing view counts as 50 px. A 40 px right axis next to a 60 px right panel
            // gives 100.
            val rightAxisSizeWithHeightLegend = (requireView().findViewById<RightAxis>(R.id.right_axis)?.measuredWidth
                ?: 50) + (requireView().findViewById<LinearLayout>(R.id.right_panel)?.measuredWidth
                ?: 50)
            val leftAxisSizeWithHeightLegend = (requireView().findViewById<LinearLayout>(R.id.ll_legend)?.measuredWidth
                ?: 50) + (requireView().findViewById<LeftAxis>(R.id.left_axis)?.measuredWidth
                ?: 50)
            resizeTreatmentPanel?.resizePanel(
                rightAxisSizeWithHeightLegend,
                0,
                leftAxisSizeWithHeightLegend,
                0
            )
        }
    }

    /**
     * The keys are epoch milliseconds parsed from each item's date key, so two items with the same
     * date leave only the later one. mutableMapOf keeps insertion order, so the map follows the
     * sorted symptom order.
     */
    private fun generateData(
        symptom: MutableList<JointFigureItem>?,
        allStressStats: List<StatsStressItem>?
    ): MutableMap<Long, FunctionChartModel> {
        val resultMap = mutableMapOf<Long, FunctionChartModel>()
        symptom?.let {
            if (allStressStats != null) {
                // Stress is matched to symptoms by date key; days without stress get a fill of 0.
                val stressByKey = allStressStats.associateBy { it.key }
                for (symptomToDate in symptom) {
                    resultMap.put(
                        DateUtility.stringToDateInMilliseconds(symptomToDate.key),
                        FunctionChartModel(
                            symptomFill = symptomToDate.jointSymptoms.sumSeverity,
                            stressFill = stressByKey[symptomToDate.key]?.stressStats?.averageStress?.toInt() ?: 0,
                            overThreshold = symptomToDate.jointSymptoms.maxSeverity
                        )
                    )
                }
            } else {
                // Without stress data, stressFill keeps FunctionChartModel's default.
                for (symptomToDate in symptom) {
                    resultMap.put(
                        DateUtility.stringToDateInMilliseconds(symptomToDate.key),
                        FunctionChartModel(
                            symptomFill = symptomToDate.jointSymptoms.sumSeverity,
                            overThreshold = symptomToDate.jointSymptoms.maxSeverity

                        )
                    )
                }
            }
        }
        // Runs even when there are no symptoms. It passes one dp in pixels and mWidthOfColumn
        // (88).
        mGenerateMedicationsListener?.generateMedications(BaseUtils.convertDpToPixel(activity, 1f).toInt(), mWidthOfColumn)
        return resultMap
    }

    private fun dataProcessing(reports: ReportsResponse?) {
        // A null report gives an empty symptom list, so the chart is still built, with zero
        // columns.
        val symptoms = reports?.symptoms?.map { JointFigureItem(it.key, it.value) }?.toMutableList() ?: mutableListOf()
        // Stays null when the report has no stress map, which sends generateData down its
        // symptoms-only branch.
        val stats = reports?.stress?.map { StatsStressItem(it.key, it.value) }?.toMutableList()


        symptoms.let { items ->
            Collections.sort(items)
            // Must run before calculateJointOnMonth, because calcJoints stores the total in
            // mJoints that the monthly figure divides.
            requireView().findViewById<TextView>(R.id.jointSymptomsTotal).text = calcJoints(items)
            requireView().findViewById<TextView>(R.id.jointSymptomsMonth).text = calculateJointOnMonth()
        }

        // With no stress data, the average-stress text keeps its layout value.
        stats?.let {
            // Sorted the same way as the symptom list; generateData matches entries by date key.
            Collections.sort(it)
            requireView().findViewById<TextView>(R.id.avgStress).text = calcAverageStress(it)
        }
        val resultMap = generateData(symptoms, stats)
        initializeChart(resultMap)
    }

    private fun initializeChart(resultMap: MutableMap<Long, FunctionChartModel>) {
        // Clears any earlier chart so a second run does not stack two ChartBody views in the
        // scroll.
        requireView().findViewById<HorizontalScrollView>(R.id.chart_body_scroll).removeAllViews()

        mChartBody = ChartBody(context)
        // The 24 hours match the left axis labels, which run from 24 down to 0.
        mChartBody?.setCountOfHours(24)
        mChartBody?.setColumnWidth(90)
        mChartBody?.setCountOfItems(resultMap.size)
        mChartBody?.setItems(resultMap)
        mChartBody?.setStressDrawable(resources.getDrawable(R.drawable.ic_stress_small))
        // A stress level of 10 matches the right axis top label of 10.
        mChartBody?.setStressLevel(10)
        requireView().findViewById<HorizontalScrollView>(R.id.chart_body_scroll).addView(mChartBody)

        // Restores the scroll offset passed in as progress, after the chart exists to scroll.
        super.scrollViewsToProgress(mProgress)
    }

    private fun initLeftAxis() {
        // Listed top to bottom in steps of 4, which gives seven labels.
        val items = arrayOf(24, 20, 16, 12, 8, 4, 0)
        requireView().findViewById<LeftAxis>(R.id.left_axis)?.setCountOfItems(items.size)
        requireView().findViewById<LeftAxis>(R.id.left_axis)?.setItems(items)
    }

    private fun initRightAxis() {
        // Bottom to top, 0 to 10 in steps of 2.
        val items = intArrayOf(0, 2, 4, 6, 8, 10)
        requireView().findViewById<RightAxis>(R.id.right_axis)?.setCountOfItems(items.size)
        requireView().findViewById<RightAxis>(R.id.right_axis)?.setItems(items)

        val layout =
            requireView().findViewById<RightAxis>(R.id.right_axis)?.layoutParams as? LinearLayout.LayoutParams
        // The bottom margin leaves room for the chart's date row. At this point in onViewCreated
        // the first time through, mChartBody has not been created yet, so the margin is 80.
        layout?.setMargins(0, 0, 0, mChartBody?.getHeightOfDate() ?: 80)
        requireView().findViewById<RightAxis>(R.id.right_axis)?.layoutParams = layout
    }

    private fun calculateJointOnMonth(): String {
        // For example, 45 symptoms over 3.0 months gives 15. A result of 7.5 is truncated to 7.
        val jointsOnMonth = mJoints.toDouble() / mCountOfMonth!!
        return jointsOnMonth.toInt().toString()
    }

    private fun calcJoints(joints: MutableList<JointFigureItem>): String {
        var jointSymptoms = 0
        for (joint in joints) {
            // Adds up sumJointSymptoms, which is a different field from the sumSeverity used for
            // the chart fill.
            jointSymptoms += joint.jointSymptoms.sumJointSymptoms
        }
        mJoints = jointSymptoms
        return jointSymptoms.toString()
    }

    /**
     * Averages only days with positive stress. Days of 4, 0 and 6 give 10 / 2 = "5.0", formatted
     * with the app locale's decimal separator.
     */
    private fun calcAverageStress(stress: MutableList<StatsStressItem>): String {
        var averasgeStressLevel = 0.0
        var countStressDay = 0
        for (dayStress in stress) {
            if (dayStress.stressStats.averageStress > 0) {
                averasgeStressLevel += dayStress.stressStats.averageStress
                countStressDay += 1
            }
        }
        // A zero sum also means a zero day count, so this branch returns "0.0" instead of dividing
        // by zero.
        return when (averasgeStressLevel) {
            0.0 -> String.format(AppLocale.getAppLocale(), "%.1f", 0.0)
            else -> String.format(AppLocale.getAppLocale(), "%.1f", averasgeStressLevel / countStressDay)
        }
    }

    private fun showLegendDialog() {

        // Inflated with no parent, because AlertDialog hosts the view.
        val dialogView = activity?.layoutInflater?.inflate(R.layout.dialog_ability_reports_legend, null)
        val mBuilder = AlertDialog.Builder(activity).apply {
            setView(dialogView)
        }
        val dialog = mBuilder.create()

        // The dialog has no built-in buttons, so the layout's OK button dismisses it.
        dialogView?.findViewById<Button>(R.id.btn_ok)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    companion object {
        private const val ARG_COUNT_OF_DAYS = "arg_count_of_days"
        private const val ARG_PROGRESS = "arg_progress"
        private const val ARG_RT = "arg_rt"

        /**
         * The report must be Serializable to go into the Bundle. A null countOfDays is stored as
         * 30.
         */
        fun newInstance(
            allStats: ReportsResponse?,
            currentProgress: Float,
            countOfDays: Int? = 30
        ): AbilityReportsFragment {
            return AbilityReportsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_RT, allStats)
                    putFloat(ARG_PROGRESS, currentProgress)
                    putInt(ARG_COUNT_OF_DAYS, countOfDays ?: 30)
                }
            }
        }
    }

    override fun inflateColumn(): View {
        TODO("not implemented")
    }

    override fun setColumnData(view: View, position: Int) {
        TODO("not implemented")
    }

    override fun countElementOfDataPanel(): Int {
        TODO("not implemented")
    }
}
