/*
 * Maps each tutorial button to a Tutorial value (full, home, symptom, reports, web) and asks the
 * view to show it. Title setup and closing also go to the view. Every view call is wrapped in
 * ifViewAttached.
 */
package com.telrivel.common.ui.choosetutorial

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.Tutorial

class ChooseTutorialPresenter : BaseRxPresenter<ChooseTutorialView>() {

    /**
     * The title is always the tutorial string resource.
     */
    private val title get() = R.string.tutorial

    fun initializeTitle() = ifViewAttached { it.setTitle(title) }

    fun onFullTutorialClicked() = showTutorial(Tutorial.FULL)

    fun onHomeTutorialClicked() = showTutorial(Tutorial.HOME)

    fun onSymptomsClicked() = showTutorial(Tutorial.SYMPTOM)

    fun onReportsTutorialClicked() = showTutorial(Tutorial.REPORTS)

    fun onWebDashboardClicked() = showTutorial(Tutorial.WEB)

    fun onCloseTutorialClicked() = ifViewAttached { it.closeTutorial() }

    private fun showTutorial(tutorial: Tutorial) = ifViewAttached { it.showTutorial(tutorial) }
}
