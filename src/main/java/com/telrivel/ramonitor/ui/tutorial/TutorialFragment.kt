/*
 * Configures the shared tutorial with this app's section titles, dashboard link, and image lists
 * for the home, symptom tracker, web dashboard and reports sections; the base class decides how
 * they are shown.
 */
package com.telrivel.ramonitor.ui.tutorial

import com.telrivel.common.di.tutorial.TutorialModule
import com.telrivel.common.ui.tutorial.TutorialFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication

class TutorialFragment: TutorialFragmentAbs(){

    override val dashboardUrl = "https://web.example/login"

    override fun injectPresenter() {
        RmApplication.appComponent.plus(TutorialModule()).inject(this)
    }

    /**
     * These custom getters return the string resource id on each read instead of storing it in a
     * backing field.
     */
    override val fullTutorialTitle get() = R.string.tutorial

    override val homeTutorialTitle get() = R.string.home_screen_navigation

    override val dashboardTitle get() = R.string.web_dashboard

    override val trackerTutorialTitle get() = R.string.entering_a_symptom

    override val reportsTutorialTitle get() = R.string.generating_sharing_reports


    /**
     * Each call builds a new list of drawable ids: four home images, six tracker, one dashboard
     * and three report images, each list in ascending numbered order.
     */
    override fun getHomeTutorial() = arrayListOf(R.drawable.tutorial_home_1, R.drawable.tutorial_home_2, R.drawable.tutorial_home_3
            , R.drawable.tutorial_home_4)

    override fun getTrackerTutorial() = arrayListOf(R.drawable.tutorial_symptom_1, R.drawable.tutorial_symptom_2,
            R.drawable.tutorial_symptom_3, R.drawable.tutorial_symptom_4, R.drawable.tutorial_symptom_5
            , R.drawable.tutorial_symptom_6)

    override fun getWebDashboardTutorial() = arrayListOf(R.drawable.tutorial_dashboard_1)

    override fun getReportsTutorial() = arrayListOf(R.drawable.tutorial_report_1,
            R.drawable.tutorial_report_2, R.drawable.tutorial_report_3)
}
