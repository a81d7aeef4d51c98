/*
 * Shows a symptom report screen in which five tabs pick the child report fragment that fills a
 * container, while two bottom panels list as-needed and preventive medications taken from the same
 * response. The presenter passes a ReportsResponse to updateSymptomsFromResponse, which caches it
 * in mAllStats, fills the medication panels through dataProcessing and builds the child report for
 * the current tab. Tab clicks later rebuild the child from that cached response without a new
 * request. The options menu opens a calendar screen or starts a screenshot share, and a
 * download-complete receiver, registered only while the fragment is resumed, shares finished
 * downloads as PDFs and hides the progress dialog.
 */
package com.telrivel.ramonitor.ui.reports

import android.app.Activity
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.telrivel.common.db.UserDao
import com.telrivel.common.listeners.GenerateMedicationsListener
import com.telrivel.common.listeners.OnTouchFastClickListener
import com.telrivel.common.listeners.OnTouchSingleClickListener
import com.telrivel.common.model.UserProfile
import com.telrivel.common.model.statsreport.StatsPreventiveItem
import com.telrivel.common.network.entity.ReportsResponse
import com.telrivel.common.network.entity.StatsAsNeededItem
import com.telrivel.common.ui.reports.MedicationDoublePanel
import com.telrivel.common.ui.reports.MedicationPanel
import com.telrivel.common.ui.reports.ReportParent
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.reports.ReportsModule
import com.telrivel.ramonitor.model.ReportsTab
import com.telrivel.ramonitor.ui.main.MainActivity
import com.telrivel.ramonitor.ui.symptomforday.SymptomForDayFragment

import java.io.File
import java.util.Collections

import javax.inject.Inject

import timber.log.Timber

/**
 * Child reports call back into this fragment through resizePanel, because setResult hands each of
 * them this instance via setResizeTreatmentPanel.
 */
class ReportsFragment : ReportParent<ReportsView, ReportsPresenter>(), ReportsView,
        PermissionRequestUtils.OnTakeScreenshotClickListener {

    /**
     * Returns the injected presenter, so injectPresenter must run before this is called; otherwise
     * reading the lateinit property throws UninitializedPropertyAccessException.
     */
    override fun createPresenter() = mPresenter

    /**
     * Last response received while the fragment was visible; tab switches pass it to the new child
     * report, and it may be null if no response has arrived yet.
     */
    private var mAllStats: ReportsResponse? = null

    @Inject
    lateinit var mPresenter: ReportsPresenter

    /**
     * Starts on BODY and is changed only by the tab touch listeners, which then call changeTab and
     * setResult in that order.
     */
    private var mReportsTab = ReportsTab.BODY

    /**
     * Filled and sorted by dataProcessing from the second entry of the response's medications.
     */
    private var preventiveList : List<StatsPreventiveItem>? = null
    /**
     * Filled and sorted by dataProcessing from the first entry of the response's medications.
     */
    private var asNeededList : List<StatsAsNeededItem>? = null
    /**
     * Created in onCreateView, so it stays null until a view exists; every use goes through a safe
     * call.
     */
    private var preventivePanel : MedicationPanel? = null
    private var asNeededPanel : MedicationDoublePanel? = null

    private lateinit var mGenerateMedicationsListener: GenerateMedicationsListener

    @Inject
    lateinit var mUserDao: UserDao

    @Inject
    lateinit var mDownloadManager: DownloadManager

    @Inject
    lateinit var mPermissionUtils: PermissionRequestUtils

    /**
     * Registered in onResume and unregistered in onPause, so download completions are handled only
     * while the fragment is resumed.
     */
    private lateinit var mDownloadReceiver: BroadcastReceiver

    /**
     * Stays null until the first show or hide request; onDetach resets it so the next activity
     * gets a dialog of its own.
     */
    private var mProgressDialog: ProgressDialog? = null

    private var mUser: UserProfile? = null

    override fun injectPresenter() {
        val component = RmApplication.appComponent
        component.plus(ReportsModule(activity!! as Activity))
                .inject(this)
    }

    /**
     * The user DAO is read here, so injection must already be done when onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The instance survives configuration changes, so the cached response, the selected tab
        // and the user are kept across rotation.
        retainInstance = true

        mDownloadReceiver = DownloadReceiver()
        mUser = mUserDao.getCurrentUser()
        initGenerateMedicationsListener()
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.reports)
        // Paired with the unregister in onPause; registering twice without unregistering would
        // leave duplicate deliveries.
        activity?.registerReceiver(mDownloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(mDownloadReceiver)
    }

    /**
     * The dialog is tied to the old activity; because the instance is retained, the field is
     * cleared so initProgressDialog creates a fresh dialog for the next host.
     */
    override fun onDetach() {
        mProgressDialog?.dismiss()
        mProgressDialog = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_reports, container, false)

        val margin = squareMargin.toInt()
        val size = squareSize.toInt()
        // Both panels are built from the inflated view with the same margin and size taken from
        // the base class.
        preventivePanel = MedicationPanel(view, R.id.itp_preventive_bottom_panel,
                margin, size)
        asNeededPanel = MedicationDoublePanel(view, R.id.itp_as_needed_bottom_panel,
                margin, size)
        // The panels' scroll views are registered with the base class so they scroll together with
        // the other synchronized views.
        super.addViewToSynchronize(preventivePanel!!.getRecyclerScrollPanel())
        super.addViewToSynchronize(asNeededPanel!!.getRecyclerScrollPanel())
        seek = view.findViewById(R.id.seek)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.showUserView()
    }

    private fun setFragment(fragment: Fragment) {
        childFragmentManager.fragments.clear()
        childFragmentManager.beginTransaction()
                .replace(R.id.fContainer, fragment)
                .commitAllowingStateLoss()
    }

    /**
     * A response that arrives while the fragment is not visible is dropped entirely and does not
     * replace mAllStats. showProgress(true) here is undone by the showProgress(false) at the end
     * of dataProcessing, and the child report is rebuilt only when the result is non-null.
     */
    override fun updateSymptomsFromResponse(result: ReportsResponse?, countOfDays: Int?) {
        if (!isVisible) return
        mAllStats = result
        showProgress(true)
        dataProcessing(mAllStats, squareMargin.toInt(), squareSize.toInt())
        mAllStats?.let {
            setResult(it, countOfDays)
        }
    }

    private fun initGenerateMedicationsListener() {
        mGenerateMedicationsListener = object : GenerateMedicationsListener {
            override fun generateMedications(squareMargin: Int?, squareSize: Int?) {
            }
        }
    }

    /**
     * Each tab listener ignores a tap on the tab that is already selected, so the child fragment
     * is not rebuilt needlessly.
     */
    override fun initClickListener() {
        super.initClickListener()
        val emptyClick = OnTouchFastClickListener()
        requireView().findViewById<TextView>(R.id.bodyTab)?.setOnTouchListener(emptyClick)
        requireView().findViewById<TextView>(R.id.bodyTab)?.setOnTouchListener(OnTouchSingleClickListener(Runnable {
            if (mReportsTab != ReportsTab.BODY) {
                mReportsTab = ReportsTab.BODY
                changeTab()
                // Called without countOfDays, so the FUNCTIONS report gets the default of 30
                // rather than the value last sent by the presenter.
                setResult(mAllStats)
            }
        }))
        requireView().findViewById<TextView>(R.id.handsTab)?.setOnTouchListener(emptyClick)
        requireView().findViewById<TextView>(R.id.handsTab)?.setOnTouchListener(OnTouchSingleClickListener(Runnable {
            if (mReportsTab != ReportsTab.HANDS) {
                mReportsTab = ReportsTab.HANDS
                changeTab()
                setResult(mAllStats)
            }
        }))
        requireView().findViewById<TextView>(R.id.footsTab)?.setOnTouchListener(emptyClick)
        requireView().findViewById<TextView>(R.id.footsTab)?.setOnTouchListener(OnTouchSingleClickListener(Runnable {
            if (mReportsTab != ReportsTab.FOOTS) {
                mReportsTab = ReportsTab.FOOTS
                changeTab()
                setResult(mAllStats)
            }
        }))
        requireView().findViewById<TextView>(R.id.functionsTab)?.setOnTouchListener(emptyClick)
        requireView().findViewById<TextView>(R.id.functionsTab)?.setOnTouchListener(OnTouchSingleClickListener(Runnable {
            if (mReportsTab != ReportsTab.FUNCTIONS) {
                mReportsTab = ReportsTab.FUNCTIONS
                changeTab()
                setResult(mAllStats)
            }
        }))
        requireView().findViewById<TextView>(R.id.moodsTab)?.setOnTouchListener(emptyClick)
        requireView().findViewById<TextView>(R.id.moodsTab)?.setOnTouchListener(OnTouchSingleClickListener(Runnable {
            if (mReportsTab != ReportsTab.MOODS) {
                mReportsTab = ReportsTab.MOODS
                changeTab()
                setResult(mAllStats)
            }
        }))
    }

    /**
     * Builds a new child report for the current tab, giving every tab the seek bar's progress.
     * MOODS reads its data from presenter fields instead of result, and only FUNCTIONS receives
     * countOfDays. For example, with the HANDS tab selected and progress 7, the child is
     * HandReportsFragment.newInstance(result, 7).
     */
    private fun setResult(result: ReportsResponse?, countOfDays: Int? = 30) {
        val report = when (mReportsTab) {
            ReportsTab.BODY -> {
                JointReportsFragment.newInstance(result, seek.progress)
            }
            ReportsTab.HANDS -> {
                HandReportsFragment.newInstance(result, seek.progress)
            }
            ReportsTab.FOOTS -> {
                FootReportsFragment.newInstance(result, seek.progress)
            }
            ReportsTab.FUNCTIONS -> {
                AbilityReportsFragment.newInstance(result, seek.progress.toFloat(), countOfDays)
            }
            ReportsTab.MOODS -> {
                MoodReportsFragment.newInstance(mPresenter.mDateOfMoods,
                        mPresenter.mSadMood,
                        mPresenter.mAfraidMood,
                        mPresenter.mTiredMood,
                        mPresenter.mAngryMood,
                        mPresenter.mConfusedMood,
                        mPresenter.mHappyMood,
                        mPresenter.mEnergeticMood,
                        seek.progress.toFloat())
            }
        }
        report.setResizeTreatmentPanel(this)
        report.setGenerateMedicationsListener(mGenerateMedicationsListener)
        // The cast to Fragment throws if a report type is not a Fragment. setFragment commits with
        // commitAllowingStateLoss, so the swap still happens after state has been saved, but it
        // may be lost if the activity is later restored.
        setFragment(report as Fragment)
    }

    /**
     * Both panels get the same left and right x values, so their column edges line up with the
     * child report's layout.
     */
    override fun resizePanel(rightX: Int, rightY: Int, leftX: Int,
                             leftY: Int) {
        preventivePanel?.resizeLeftPanel(leftX)
        preventivePanel?.resizeRightPanel(rightX)
        asNeededPanel?.resizeRightPanel(rightX)
        asNeededPanel?.resizeLeftPanel(leftX)
    }

    /**
     * Keeps exactly one tab styled as checked with its corner visible and styles the other four as
     * unchecked.
     */
    private fun changeTab() {
        when (mReportsTab) {
            ReportsTab.BODY -> {
                setCheck(requireView().findViewById(R.id.bodyTab), requireView().findViewById(R.id.bodyCorner))
                setUncheck(requireView().findViewById(R.id.handsTab), requireView().findViewById(R.id.handsCorner))
                setUncheck(requireView().findViewById(R.id.footsTab), requireView().findViewById(R.id.footsCorner))
                setUncheck(requireView().findViewById(R.id.functionsTab), requireView().findViewById(R.id.functionsCorner))
                setUncheck(requireView().findViewById(R.id.moodsTab), requireView().findViewById(R.id.moodsCorner))
            }
            ReportsTab.HANDS -> {
                setCheck(requireView().findViewById(R.id.handsTab), requireView().findViewById(R.id.handsCorner))
                setUncheck(requireView().findViewById(R.id.bodyTab), requireView().findViewById(R.id.bodyCorner))
                setUncheck(requireView().findViewById(R.id.footsTab), requireView().findViewById(R.id.footsCorner))
                setUncheck(requireView().findViewById(R.id.functionsTab), requireView().findViewById(R.id.functionsCorner))
                setUncheck(requireView().findViewById(R.id.moodsTab), requireView().findViewById(R.id.moodsCorner))
            }
            ReportsTab.FOOTS -> {
                setCheck(requireView().findViewById(R.id.footsTab), requireView().findViewById(R.id.footsCorner))
                setUncheck(requireView().findViewById(R.id.bodyTab), requireView().findViewById(R.id.bodyCorner))
                setUncheck(requireView().findViewById(R.id.handsTab), requireView().findViewById(R.id.handsCorner))
                setUncheck(requireView().findViewById(R.id.functionsTab), requireView().findViewById(R.id.functionsCorner))
                setUncheck(requireView().findViewById(R.id.moodsTab), requireView().findViewById(R.id.moodsCorner))
            }
            ReportsTab.FUNCTIONS -> {
                setCheck(requireView().findViewById(R.id.functionsTab), requireView().findViewById(R.id.functionsCorner))
                setUncheck(requireView().findViewById(R.id.bodyTab), requireView().findViewById(R.id.bodyCorner))
                setUncheck(requireView().findViewById(R.id.handsTab), requireView().findViewById(R.id.handsCorner))
                setUncheck(requireView().findViewById(R.id.footsTab), requireView().findViewById(R.id.footsCorner))
                setUncheck(requireView().findViewById(R.id.moodsTab), requireView().findViewById(R.id.moodsCorner))
            }
            ReportsTab.MOODS -> {
                setCheck(requireView().findViewById(R.id.moodsTab), requireView().findViewById(R.id.moodsCorner))
                setUncheck(requireView().findViewById(R.id.functionsTab), requireView().findViewById(R.id.functionsCorner))
                setUncheck(requireView().findViewById(R.id.bodyTab), requireView().findViewById(R.id.bodyCorner))
                setUncheck(requireView().findViewById(R.id.handsTab), requireView().findViewById(R.id.handsCorner))
                setUncheck(requireView().findViewById(R.id.footsTab), requireView().findViewById(R.id.footsCorner))
            }
        }
    }

    /**
     * The selected tab gets black text on white; setUncheck applies white on dark blue and hides
     * the corner. INVISIBLE rather than GONE keeps the corner's space, so tab sizes do not shift.
     */
    private fun setCheck(tab: TextView?, corner: ImageView?) {
        tab?.setTextColor(resources.getColor(R.color.black))
        tab?.setBackgroundColor(resources.getColor(R.color.white))
        corner?.visibility = View.VISIBLE

    }

    private fun setUncheck(tab: TextView?, corner: ImageView?) {
        tab?.setTextColor(resources.getColor(R.color.white))
        tab?.setBackgroundColor(resources.getColor(R.color.dark_blue_text))
        corner?.visibility = View.INVISIBLE
    }

    /**
     * android.R.id.content is the root of the activity's own layout, so the capture leaves out the
     * status bar and the window decoration. Nothing is captured if the fragment is detached.
     */
    override fun onTakeScreenshot() {
        val v = activity?.getWindow()?.getDecorView()?.findViewById<View>(android.R.id.content)
        if (v != null) {
            val bitmap = mPresenter.getScreenshot(v)
            mPresenter.storeScreenshot(bitmap)
        }
    }

    override fun shareImage(file: File) {
        val imageUri: Uri
        if (Build.VERSION.SDK_INT > 23) {
            imageUri = FileProvider.getUriForFile(activity!!,
                    "com.telrivel.ramonitor.fileprovider", file)
        } else {
            imageUri = Uri.fromFile(file)
        }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        shareIntent.putExtra(Intent.EXTRA_TEXT, "")
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)

        // A missing share target is only logged, so the screen stays open and nothing is shown to
        // the user.
        try {
            startActivity(Intent.createChooser(shareIntent, "Share Screenshot"))
        } catch (e: ActivityNotFoundException) {
            Timber.d("No App Available")
        }
    }

    /**
     * Called by DownloadReceiver with the URI DownloadManager returns for the finished download,
     * and sent with a PDF MIME type.
     */
    fun shareFile(uri: Uri) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        shareIntent.putExtra(Intent.EXTRA_TEXT, "")
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

        try {
            startActivity(Intent.createChooser(shareIntent, "Share Report"))
        } catch (e: ActivityNotFoundException) {
            Timber.d("No App Available")
        }
    }

    /**
     * Created once per attached activity and reused, so repeated show and hide calls act on the same dialog.
     */
    private fun initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(activity)
            mProgressDialog?.setMessage(resources.getString(R.string.generating_pdf))
            mProgressDialog?.setIndeterminate(true)
        }
    }

    /**
     * initProgressDialog runs first, so a hide request that comes before any show still acts on
     * the same dialog that a later show will use.
     */
    override fun showReportsProgressDialog(show: Boolean) {
        initProgressDialog()
        if (show) {
            mProgressDialog?.show()
        } else {
            mProgressDialog?.dismiss()
        }
    }

    private fun generateTableData(asNeededStats: List<StatsAsNeededItem>,
                                  preventiveStats: List<StatsPreventiveItem>) {
        preventivePanel?.setData(preventiveStats)
        asNeededPanel?.setData(asNeededStats)
    }

    /**
     * Entry 0 of medications is read as the as-needed map and entry 1 as the preventive map, and
     * every key/value pair becomes one item. For example, {"A": a, "B": b} gives two
     * StatsAsNeededItem. A null response or null map gives an empty list. Both lists are sorted in
     * place before they reach the panels.
     */
    private fun dataProcessing(reports: ReportsResponse?, squareMargin: Int = 1,
                               squareSize: Int = 30) {
        this.asNeededList = reports?.medications?.get(0)?.entries?.map {
            StatsAsNeededItem(it.key, it.value) }
                ?: ArrayList()
        this.preventiveList = reports?.medications?.get(1)?.entries?.map {
            StatsPreventiveItem(it.key, it.value) }
                ?: ArrayList()
        Collections.sort(asNeededList)
        Collections.sort(preventiveList)
        generateTableData(asNeededList ?: listOf(), preventiveList ?: listOf())
        // The shared medications list is rebuilt from scratch: as-needed keys first, then
        // preventive keys, each in sorted order, and the presenter formats it for the preview
        // text.
        medications.clear()
        asNeededList?.map { medications.add(it.key) }
        preventiveList?.map { medications.add(it.key) }
        medicationPreview.text = mPresenter.formatMedications(medications, true)
        showProgress(false)
    }

    /**
     * Inner class, so it reads the fragment's DownloadManager and calls its share and dialog
     * methods directly.
     */
    inner class DownloadReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or extra becomes -1, which matches no download; the URI is then
            // null and nothing is shared, but the progress dialog is still hidden.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val uri = mDownloadManager.getUriForDownloadedFile(id ?: -1)
            if (uri != null) {
                shareFile(uri)
            }
            showReportsProgressDialog(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_reports, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_calendar -> {
                (mAppActivity as? MainActivity)?.disableMenuButtons()
                mAppActivity.mBackstack?.replaceWithReturnToRoot(SymptomForDayFragment.newInstance() as Fragment)
                return true
            }
            R.id.action_share -> {
                // Passes this fragment as the OnTakeScreenshotClickListener whose onTakeScreenshot
                // does the capture and store.
                mPermissionUtils.takeScreenshot(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Takes no arguments; the report data arrives later from the presenter, not from a Bundle.
         */
        fun newInstance() = ReportsFragment()
    }
}
