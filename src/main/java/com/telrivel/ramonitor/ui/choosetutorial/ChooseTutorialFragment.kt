/*
 * Configures the shared choose-tutorial screen for this app. It sets up injection through the
 * application component, names the tutorial fragment class to open, and supplies the background
 * drawable and tracker button label.
 */
package com.telrivel.ramonitor.ui.choosetutorial

import com.telrivel.common.di.choosetutorial.ChooseTutorialModule
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import com.telrivel.common.ui.tutorial.TutorialFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.tutorial.TutorialFragment

class ChooseTutorialFragment : ChooseTutorialFragmentAbs() {

    override fun injectPresenter() {
        RmApplication.appComponent.plus(ChooseTutorialModule()).inject(this)
    }

    override val tutorialFragment: Class<TutorialFragmentAbs> get() = TutorialFragment::class.java as Class<TutorialFragmentAbs>

    override val background: Int get() = R.drawable.tutorial_bg
    /**
     * Both overrides return resource ids, not loaded drawables or text.
     */
    override val trackerButtonName: Int get() = R.string.entering_a_symptom
}
