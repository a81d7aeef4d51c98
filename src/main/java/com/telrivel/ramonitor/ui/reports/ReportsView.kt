/*
 * Declares the callbacks the reports presenter drives on its screen: chart data updates,
 * screenshot capture and sharing a saved image file.
 */
package com.telrivel.ramonitor.ui.reports

import com.telrivel.common.network.entity.ReportsResponse
import com.telrivel.common.ui.reports.ReportsViewCommon

import java.io.File

/**
 * RA Monitor
 */
interface ReportsView : ReportsViewCommon {

    fun updateSymptomsFromResponse(result: ReportsResponse?, countOfDays: Int? = 30)

    fun onTakeScreenshot()

    fun shareImage(file: File)
}
