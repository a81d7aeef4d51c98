/*
 * Links the shared survey screen to this app's home fragment and injects its presenter with the
 * hosting activity.
 */
package com.telrivel.ramonitor.ui.survey

import android.app.Activity

import com.telrivel.common.di.survey.SurveyModule
import com.telrivel.common.ui.home.HomeFragmentAbs
import com.telrivel.common.ui.survey.SurveyFragmentAbs
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.home.HomeFragment

class SurveyFragment: SurveyFragmentAbs(){

    override fun getHomeFragmentClass() = HomeFragment::class.java

    override fun injectPresenter() {
        // The cast throws when the fragment has no activity, so injection must run while it is
        // attached.
        RmApplication.appComponent.plus(SurveyModule(activity as Activity)).inject(this)
    }
}
