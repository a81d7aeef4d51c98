/*
 * Injects the shared feedback screen from this app's component, through a FeedbackModule built
 * from the host activity.
 */
package com.telrivel.ramonitor.ui.feedback

import android.app.Activity
import com.telrivel.common.di.feedback.FeedbackModule
import com.telrivel.common.ui.feedback.FeedbackFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

/**
 * Only injection is app-specific.
 */
class FeedbackFragment : FeedbackFragmentAbs() {

    override fun injectPresenter() {
        RmApplication.appComponent.plus(FeedbackModule(activity as Activity)).inject(this)
    }
}
