package com.telrivel.ramonitor.ui.mood

import android.app.Activity
import com.telrivel.common.ui.mood.MoodFragmentAbs
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.mood.MoodModule

/**
 * Binds the shared mood screen to this app's MoodPresenter through MoodModule.
 */
class MoodFragment : MoodFragmentAbs() {

    override fun injectPresenter() {
        // Requires an attached activity, or the activity cast fails.
        RmApplication.appComponent.plus(MoodModule(activity as Activity)).inject(this)
    }
}
