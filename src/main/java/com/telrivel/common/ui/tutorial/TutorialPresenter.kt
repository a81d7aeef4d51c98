/*
 * Maps a Tutorial value to a title resource and a list of page resources, and hands each one to
 * the attached TutorialView. initializeTutorials must run before getTutorial, because the page
 * lists are lateinit and reading them earlier throws. initializeTitles is optional; until it runs,
 * titles fall back to 0 or a string resource. The full tutorial is built once, from the four
 * section lists, when initializeTutorials runs. Each public method reports only through
 * ifViewAttached.
 */
package com.telrivel.common.ui.tutorial

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.Tutorial

class TutorialPresenter : BaseRxPresenter<TutorialView>() {

    var mTutorial: Tutorial? = null
    private lateinit var mHomeTutorial: List<Int>
    private lateinit var mTrackerTutorial: List<Int>
    private lateinit var mReportsTutorial: List<Int>
    private lateinit var mWebDashboardTutorial: List<Int>
    private lateinit var mFullTutorial: MutableList<Int>
    /**
     * These stay null until initializeTitles sets them, and getTitleString relies on that null for
     * its fallbacks.
     */
    private var mHomeTitle: Int? = null
    private var mTrackerTitle: Int? = null
    private var mReportsTitle: Int? = null
    private var mWebDashboardTitle: Int? = null
    private var mFullTutorialTitle: Int? = null

    /**
     * Only FULL and HOME show the options menu; null and every other value give false.
     */
    private fun isVisibleMenu(tutorial: Tutorial?): Boolean {
        return tutorial == Tutorial.FULL || tutorial == Tutorial.HOME
    }

    /**
     * Before initializeTitles, sections get 0, FULL gets R.string.title, and null or any other
     * value gets R.string.tutorial; afterwards, both of those cases use mFullTutorialTitle.
     */
    private fun getTitleString(tutorial: Tutorial?) : Int {
        return when (tutorial) {
            Tutorial.HOME -> mHomeTitle ?: 0
            Tutorial.SYMPTOM -> mTrackerTitle ?: 0
            Tutorial.REPORTS -> mReportsTitle ?: 0
            Tutorial.WEB -> mWebDashboardTitle ?: 0
            Tutorial.FULL -> mFullTutorialTitle ?: R.string.title
            else -> mFullTutorialTitle ?: R.string.tutorial
        }
    }

    fun isSetHasOptionsMenu(tutorial: Tutorial?) {
        ifViewAttached { view -> view.isSetHasOptionsMenu(isVisibleMenu(tutorial)) }
    }

    fun getTitle(tutorial: Tutorial?) {
        ifViewAttached { view -> view.setTitle(getTitleString(tutorial)) }
    }

    fun initializeTitles(homeTitle: Int, trackerTitle: Int, reportsTitle: Int, dashboardTitle: Int,
                         fullTutorialTitle: Int) {
        mHomeTitle = homeTitle
        mTrackerTitle = trackerTitle
        mReportsTitle = reportsTitle
        mWebDashboardTitle = dashboardTitle
        mFullTutorialTitle = fullTutorialTitle
    }

    fun initializeTutorials(homeTutorial: List<Int>, trackerTutorial: List<Int>, reportsTutorial: List<Int>,
                            dashboardTutorial: List<Int>) {

        mHomeTutorial = homeTutorial
        mTrackerTutorial = trackerTutorial
        mReportsTutorial = reportsTutorial
        mWebDashboardTutorial = dashboardTutorial

        // The full tutorial is all section tutorials in sequence
        mFullTutorial = ArrayList(mHomeTutorial)
        // Copying home into a new ArrayList keeps addAll from changing the caller's list; sections
        // of 3, 2, 4 and 1 pages give 10 entries, and each call rebuilds it.
        mFullTutorial.addAll(mTrackerTutorial)
        mFullTutorial.addAll(mReportsTutorial)
        mFullTutorial.addAll(mWebDashboardTutorial)
    }

    /**
     * Null or unmatched values get the full tutorial, the same as FULL.
     */
    fun getTutorial(tutorial: Tutorial?) {
        when (tutorial) {
            Tutorial.HOME -> ifViewAttached { it.setTutorial(mHomeTutorial) }
            Tutorial.SYMPTOM -> ifViewAttached { it.setTutorial(mTrackerTutorial) }
            Tutorial.REPORTS -> ifViewAttached { it.setTutorial(mReportsTutorial) }
            Tutorial.WEB -> ifViewAttached { it.setTutorial(mWebDashboardTutorial) }
            Tutorial.FULL -> ifViewAttached { it.setTutorial(mFullTutorial) }
            else -> ifViewAttached { it.setTutorial(mFullTutorial) }
        }
    }

    fun onCloseTutorialClicked() {
        ifViewAttached { it.closeTutorialClicked() }
    }

}
