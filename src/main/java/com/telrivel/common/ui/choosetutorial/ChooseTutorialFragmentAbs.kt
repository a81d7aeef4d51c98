/*
 * Shows a screen of tutorial choices, where a subclass supplies the tutorial fragment class, the
 * tracker button label and the background. Each button click goes to the injected presenter. The
 * presenter calls back into this view through setTitle, showTutorial or closeTutorial.
 * showTutorial pushes a new tutorial fragment onto the host activity's back stack, and
 * closeTutorial pops it or falls back to a back press. While the view exists, the host's bottom
 * menu is hidden, and onDestroyView shows it again.
 */
package com.telrivel.common.ui.choosetutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Tutorial
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.tutorial.TutorialFragmentAbs

import javax.inject.Inject

import timber.log.Timber

abstract class ChooseTutorialFragmentAbs : BaseMvpFragment<ChooseTutorialView, ChooseTutorialPresenter>(),
    ChooseTutorialView {

    companion object {
        // Creates the concrete fragment through its public no-arg constructor; null if that fails
        fun <T : ChooseTutorialFragmentAbs> newInstance(clazz: Class<T>): T? {
            // Stays null when clazz has no public no-arg constructor or the constructor throws;
            // the exception is only logged.
            var choose: T? = null
            try {
                val constructor = clazz.getConstructor()
                choose = constructor.newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return choose
        }
    }

    /**
     * The concrete class handed to TutorialFragmentAbs.newInstance each time a tutorial is opened.
     */
    abstract val tutorialFragment: Class<TutorialFragmentAbs>

    @get:StringRes
    abstract val trackerButtonName: Int

    @get:DrawableRes
    abstract val background: Int

    /**
     * Since it is lateinit, createPresenter or any click throws if injection has not happened
     * first.
     */
    @Inject
    lateinit var mPresenter: ChooseTutorialPresenter

    override fun createPresenter(): ChooseTutorialPresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_choose_tutorial, container, false)
        view.background = resources.getDrawable(background)
        val btnSymptoms = view.findViewById<Button>(R.id.btn_tracker_tutorial)
        btnSymptoms.text = resources.getString(trackerButtonName)
        // The menu is hidden only when the host is a MainActivityAbs, matching the restore in
        // onDestroyView.
        if (mAppActivity is MainActivityAbs) {
            (mAppActivity as MainActivityAbs).showBottomMenu(false)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are set here rather than in onCreateView, because setOnClickListeners
        // reads the fragment's view, which is non-null only after onCreateView has returned.
        setOnClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // The title is requested on every resume, so it is set again when coming back from a
        // pushed tutorial.
        mPresenter.initializeTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mAppActivity is MainActivityAbs) {
            (mAppActivity as MainActivityAbs).showBottomMenu(true)
        }
    }

    private fun setOnClickListeners() {
        // view!! throws if the view is gone; a button absent from the layout is skipped through
        // the safe call and gets no listener.
        val btnFullTutorial = view!!.findViewById<Button>(R.id.btn_full_tutorial)
        btnFullTutorial?.setOnClickListener { mPresenter.onFullTutorialClicked() }
        val btnHomeTutorial = view!!.findViewById<Button>(R.id.btn_home_tutorial)
        btnHomeTutorial?.setOnClickListener { mPresenter.onHomeTutorialClicked() }
        val btnSymptomsTutorial = view!!.findViewById<Button>(R.id.btn_tracker_tutorial)
        btnSymptomsTutorial?.setOnClickListener { mPresenter.onSymptomsClicked() }
        val btnReportsTutorial = view!!.findViewById<Button>(R.id.btn_reports_tutorial)
        btnReportsTutorial?.setOnClickListener { mPresenter.onReportsTutorialClicked() }
        val btnWebTutorial = view!!.findViewById<Button>(R.id.btn_web_dashboard)
        btnWebTutorial?.setOnClickListener { mPresenter.onWebDashboardClicked() }
        val ivClose = view!!.findViewById<ImageView>(R.id.iv_close)
        ivClose?.setOnClickListener { mPresenter.onCloseTutorialClicked() }
    }

    override fun setTitle(title: Int) {
        mAppActivity.setTitle(title)
    }

    override fun showTutorial(tutorial: Tutorial) {
        // If the activity has no back stack, the safe call makes this do nothing.
        mAppActivity.mBackstack?.push(TutorialFragmentAbs.newInstance(tutorialFragment, tutorial))
    }

    override fun closeTutorial() {
        val mBackstack = mAppActivity.mBackstack
        // A back stack is popped when present; otherwise the activity's back press closes the
        // screen.
        if (mBackstack != null) {
            mBackstack.pop()
        } else {
            activity?.onBackPressed()
        }
    }
}
