/*
 * Lays out a medication report where each column and row holds two stacked cells: a count and an
 * effectiveness value. It builds on MedicationPanel. Columns are created as ReportDoubleItem views
 * sized to two cells plus one row margin. Title rows show the medication name above an
 * effectiveness label. Data rows show a total quantity above an average efficiency. When a column
 * is bound, its position is reversed to pick which date value each report contributes.
 */
package com.telrivel.common.ui.reports

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.model.statsreport.MedicDateValue
import com.telrivel.common.model.statsreport.Stats
import com.telrivel.common.model.statsreport.StatsReport
import com.telrivel.common.utils.AppLocale

class MedicationDoublePanel(target: View, columns: Int, rowMarginPx: Int, cellSize: Int) : MedicationPanel(target, columns, rowMarginPx, cellSize) {

 override fun inflateColumn(): View {
  val report = ReportDoubleItem(context, reports.size)
  initReportItem(report)
  // The two stacked row cells each have height mCellSize, and the second has a bottom margin of
  // mRowMarginPx, so the column matches them; e.g. cellSize 40 and margin 8 give 88.
  report.cellHeight = mCellSize * 2 + mRowMarginPx
  report.textColor = Color.BLACK
  report.setEffectiveTextColor(context.resources.getColor(R.color.report_couple_color_text))
  report.setEffectiveBackgroundCellColor(context.resources.getColor(R.color.report_couple_color_back))
  return report
 }

 override fun bindColumn(view: View?, index: Int) {
  if (view == null) return
  // Columns are bound in reverse order: with countColumns 5, column 0 reads value position 4 and
  // column 4 reads position 0.
  val countIndex = countColumns - index - 1
  bindView(view as? ReportDoubleItem, reports, countIndex)
 }

 override fun getRowOfTitlePanel(reports: List<StatsReport?>?, index: Int): View {
  val v = inflateView(R.layout.report_medication_title_double)
  val name = v.findViewById<TextView>(R.id.medication_name)
  val efficiency = v.findViewById<TextView>(R.id.medication_effectiveness)
  val value = reports?.get(index)?.key
  name.text = value
  setParams(name)
  setParams(efficiency, true)
  return v
 }

 override fun getRowOfDataPanel(reports: List<StatsReport?>?, index: Int): View {
  val v = inflateView(R.layout.report_medication_quantity_double)
  val count = v.findViewById<TextView>(R.id.medication_quantity)
  val average = v.findViewById<TextView>(R.id.medication_quantity_average)
  val itemsValue = reports?.get(index)?.valueList
  val countValue = getItemCountByList(itemsValue)
  count.text = countValue
  average.text = getAverageValue(itemsValue)
  setParams(v.findViewById(R.id.quantity_container))
  setParams(v.findViewById(R.id.quantity_average_container), true)
  return v
 }

 /**
  * Slot i of the column item receives report i's count and efficiency at the given value position.
  * A null report is skipped, so its slot keeps whatever it held and later slots stay aligned with
  * their report index.
  */
 private fun bindView(item: ReportDoubleItem?, reportList: List<StatsReport?>?, index: Int) {
  if (reportList == null) return
  item ?: return
  reportList.forEachIndexed { i, report ->
   if (report == null) return@forEachIndexed
   val v = report.valueList[index] as MedicDateValue
   val stats = v.stats

   item.setValue(i, stats.count)
   item.setEffectiveValues(i, stats.efficiency)
  }
 }

 /**
  * A null list yields "0.0", and the average is formatted with the app locale, so the decimal
  * separator follows that locale.
  */
 private fun getAverageValue(itemLine: List<MedicDateValue>?): String {
  if (itemLine == null) return "0.0"
  var averageValue = "0.0"
  var sum = 0f
  var nonZeroCount = 0
  itemLine.forEach {
   val stats = it.stats as Stats
   // Only entries with a nonzero count add their efficiency and count as divisors.
   if (stats.count != 0) {
    sum += stats.efficiency
    nonZeroCount++
   }
  }
  // With no nonzero counts the result stays "0.0" instead of dividing by zero; e.g. efficiencies 3
  // and 4 with counts 1 and 0 give "3.0".
  if (nonZeroCount != 0) {
   averageValue = String.format((AppLocale.getAppLocale()), "%.1f", sum / nonZeroCount)
  }
  return averageValue
 }

 /**
  * Gives a cell full width and one cell of height; withMargin adds the row gap below the second of
  * the two stacked cells.
  */
 private fun setParams(view: View, withMargin: Boolean = false) {
  val params = getParams(ViewGroup.LayoutParams.MATCH_PARENT)
  if (withMargin) params.setMargins(0, 0, 0, mRowMarginPx)
  params.height = mCellSize
  view.layoutParams = params
 }
}
