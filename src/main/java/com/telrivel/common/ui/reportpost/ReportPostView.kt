/*
 * Callbacks for toggling the send button and confirming a sent report.
 */
package com.telrivel.common.ui.reportpost

import com.telrivel.common.base.BaseView

interface ReportPostView : BaseView {
    fun sendButtonEnableChanged(enabled: Boolean)
    fun showSuccessDialog()
}
