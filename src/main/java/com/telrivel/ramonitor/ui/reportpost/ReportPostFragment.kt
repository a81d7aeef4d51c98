/*
 * Injects the shared report-post screen from this app's component, through a ReportPostModule
 * built from the host activity.
 */
package com.telrivel.ramonitor.ui.reportpost

import android.app.Activity
import com.telrivel.common.di.reportpost.ReportPostModule
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

/**
 * Only injection is app-specific.
 */
class ReportPostFragment : ReportPostFragmentAbs() {

    override fun injectPresenter() {
        RmApplication.appComponent.plus(ReportPostModule(activity as Activity)).inject(this)
    }
}
