/*
 * Shows a swipeable set of tutorial images chosen by the Tutorial passed to newInstance, with
 * subclasses supplying the image lists, title ids and dashboard URL. onCreate hands the chosen
 * tutorial, the lists and the titles to TutorialPresenter, and the presenter answers through
 * isSetHasOptionsMenu, setTitle and setTutorial. The web button opens dashboardUrl and is visible
 * for the web tutorial, or on the last page of the full one. Closing goes through the app back
 * stack, or the activity's back press when there is none.
 */
package com.telrivel.common.ui.tutorial

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Tutorial
import com.telrivel.common.ui.main.MainActivityAbs
import kotlinx.android.synthetic.main.fragment_tutorial.*
import timber.log.Timber
import javax.inject.Inject

abstract class TutorialFragmentAbs : BaseMvpFragment<TutorialView, TutorialPresenter>(), TutorialView {

    @Inject
    lateinit var mPresenter: TutorialPresenter

    abstract fun getHomeTutorial(): List<Int>
    abstract fun getTrackerTutorial(): List<Int>
    abstract fun getReportsTutorial(): List<Int>
    abstract fun getWebDashboardTutorial(): List<Int>

    abstract val homeTutorialTitle: Int
    abstract val trackerTutorialTitle: Int
    abstract val reportsTutorialTitle: Int
    abstract val dashboardTitle: Int
    abstract val fullTutorialTitle: Int
    abstract val dashboardUrl: String

    companion object {

        private const val ARG_TUTORIAL = "arg_tutorial"

        /**
         * Needs a public no-argument constructor on clazz; a reflection failure is logged and
         * gives null, and the tutorial is stored by its int value.
         */
        fun <T : TutorialFragmentAbs> newInstance(clazz: Class<T>, tutorial: Tutorial): T? {
            return try {
                val fragment = clazz.getConstructor().newInstance()
                try {
                    val bundle = Bundle().apply {
                        putInt(ARG_TUTORIAL, tutorial.value)
                    }
                    fragment?.arguments = bundle
                } catch (e: Exception) {
                    Timber.e("newInstance${" not implemented $e"}")
                }
                fragment
            } catch (e: Exception) {
                Timber.e("newInstance${" not implemented $e"}")
                null
            }
        }
    }

    override fun createPresenter() = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the id falls back to 0, which Tutorial.getTutorial then maps.
        val id = arguments?.getInt(ARG_TUTORIAL) ?: 0
        mPresenter.mTutorial = Tutorial.getTutorial(id)
        mPresenter.isSetHasOptionsMenu(mPresenter.mTutorial)

        // Lists and titles are handed over here, before onViewCreated and onResume ask the
        // presenter for the tutorial and title.
        mPresenter.initializeTutorials(getHomeTutorial(), getTrackerTutorial(), getReportsTutorial(), getWebDashboardTutorial())
        mPresenter.initializeTitles(homeTutorialTitle, trackerTutorialTitle, reportsTutorialTitle, dashboardTitle, fullTutorialTitle)
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getTitle(mPresenter.mTutorial)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The bottom menu is hidden only when the host is a MainActivityAbs.
        if (mAppActivity is MainActivityAbs) {
            (mAppActivity as MainActivityAbs).showBottomMenu(false)
        }
        return inflater.inflate(R.layout.fragment_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabDots.setupWithViewPager(viewpager, true)
        mPresenter.getTutorial(mPresenter.mTutorial)

        // The button starts visible only for the web tutorial; the full tutorial shows it later
        // from the page listener.
        btn_web?.visibility = if (mPresenter.mTutorial == Tutorial.WEB) {
            View.VISIBLE
        } else {
            View.GONE
        }

        setOnClickListeners()
    }

    private fun setOnClickListeners() {

        iv_close?.setOnClickListener {
            mPresenter.onCloseTutorialClicked()
        }

        btn_web?.setOnClickListener {
            // If no app can open the URL, the error is logged and the tap does nothing.
            try {
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(dashboardUrl))
                startActivity(webIntent)
            } catch (e: ActivityNotFoundException) {
                Timber.e("Bad ad link parsing %s", dashboardUrl)
            }
        }
    }

    override fun isSetHasOptionsMenu(isSet: Boolean) {
        setHasOptionsMenu(isSet)
    }

    override fun setTitle(title: Int) {
        mAppActivity.setTitle(title)
    }

    override fun setTutorial(tutorialResources: List<Int>) {
        val viewPagerAdapter = TutorialPageAdapter(tutorialResources, mAppActivity as Context)
        viewpager?.adapter = viewPagerAdapter

        // For the full tutorial the button appears only on the last page: with 5 images it shows
        // at position 4 and hides on 0 to 3, and it keeps its starting GONE state until a page is
        // selected.
        if (mPresenter.mTutorial == Tutorial.FULL) {
            viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageSelected(p0: Int) {
                    btn_web?.visibility = if (p0 == tutorialResources.size - 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            })
        }
    }

    override fun closeTutorialClicked() {
        // Unlike the terms screen, the app back stack is tried first, and the activity's back
        // press is used only when mBackstack is null.
        mAppActivity.mBackstack?.let {
            it.pop()
        } ?: activity?.onBackPressed()
    }
}
