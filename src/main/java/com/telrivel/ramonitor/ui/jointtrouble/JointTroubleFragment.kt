/*
 * Lets the user mark symptoms on a body figure of joints for one date and saves them as a
 * RheumatoidTrackers record through the presenter. When the view is created, figurePointMap gets
 * one entry per joint key, each holding a counter text view, a dot icon and a list of selectable
 * symptoms. On each resume the presenter is asked for the stored symptoms, and
 * updateSymptomsFromResponse then fills or clears every dot. Tapping a joint sets currentPoint and
 * opens the shared TriggersDialog; applying it stores the selection, saves through sendRTQuery and
 * redraws that dot. Hand and foot icons push detail screens instead, and their dots show counts
 * computed by the presenter.
 */
package com.telrivel.ramonitor.ui.jointtrouble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.BaseJoint
import com.telrivel.common.model.FigurePoint
import com.telrivel.common.model.Trigger
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.utils.toBoolean
import com.telrivel.common.view.SelectableTrigger
import com.telrivel.common.view.TriggerMixer
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.jointtrouble.JointTroubleModule
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsFragment
import com.telrivel.ramonitor.ui.footjoints.FootJointsFragment
import com.telrivel.ramonitor.ui.handjoints.HandJointsFragment
import com.telrivel.ramonitor.ui.symptomforday.SymptomForDayFragment
import kotlinx.android.synthetic.main.fragment_joint_trouble.*
import javax.inject.Inject

class JointTroubleFragment : BaseMvpFragment<JointTroubleView, JointTroublePresenter>(), JointTroubleView,
    View.OnClickListener {

    /**
     * Set by the Dagger call in injectPresenter; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: JointTroublePresenter
    /**
     * Last record from the presenter's response or from sendRTQuery. Null means nothing is stored
     * yet for the date, so the next save posts a new record instead of updating one.
     */
    private var mRheumatoidTrackers: RheumatoidTrackers? = null
    /**
     * Key into figurePointMap for the joint whose dialog is open or whose dot is being redrawn.
     * updateDot and checkDot also change it, so it is only meaningful right after one of them
     * runs.
     */
    private var currentPoint: String = ""
    /**
     * Keys are the joint names also used in fillFigureMap. The whole map goes to the presenter
     * when saving, so its symptom lists are the source of what gets stored.
     */
    private val figurePointMap: MutableMap<String, FigurePoint> by lazy { mutableMapOf() }
    private var mTriggersDialog: TriggersDialog? = null
    private var mDTO: HealthDTO? = null
    /**
     * Switches the button label to done and makes nextScreen pop back instead of pushing the next
     * step.
     */
    private var isOpeningFromEdit: Boolean = false

    override fun createPresenter(): JointTroublePresenter = mPresenter

    override fun injectPresenter() {
        // activity!! throws if the fragment is not attached when injection runs.
        RmApplication.appComponent.plus(JointTroubleModule(activity!!)).inject(this)
    }

    override fun setNextButtonEnabled(isEnabled: Boolean) {
        // The enabled state and the arrow image are changed together, so the white arrow marks the
        // enabled state.
        val nextView = requireView().findViewById<ImageView>(R.id.iv_next)
        nextView.isEnabled = isEnabled
        if (isEnabled)
            requireView().findViewById<ImageView>(R.id.iv_next).setImageResource(R.drawable.ic_arrow_right_white)
        else
            requireView().findViewById<ImageView>(R.id.iv_next).setImageResource(R.drawable.ic_arrow_right)
    }

    override fun setDateTitle(dateStr: String) {
        val tvDate = requireView().findViewById<TextView>(R.id.tv_date)
        tvDate.text = dateStr
    }

    /**
     * Runs again each time the fragment returns to the front, including after a pushed hand or
     * foot screen is popped. A null DTO passes a null date to getSymptoms.
     */
    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.joint_symptoms)
        mPresenter.getSymptoms(mDTO?.measurementDate)
        mPresenter.updateDate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Fields such as mDTO and mRheumatoidTrackers survive configuration changes. The views do
        // not, so onViewCreated rebuilds the map entries with the new view references.
        retainInstance = true
        if (arguments != null) {
            // The nullable cast leaves mDTO null when the argument is absent.
            mDTO = arguments?.getSerializable(ARG_DTO) as HealthDTO?
            isOpeningFromEdit = arguments?.getBoolean(ARG_IS_FROM_EDIT, false) ?: false

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_joint_trouble, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // The key is handed over before initDateView and before any symptom query starts.
            mPresenter.darkSkyApiKey = it.getString(R.string.dark_sky_api_key)
        }
        if (isOpeningFromEdit)
            requireView().findViewById<Button>(R.id.nextButton).setText(R.string.done)
        else
            requireView().findViewById<Button>(R.id.nextButton).setText(R.string.next)

        // Runs after inflation because the synthetic view properties used in createFigureMap look
        // up views in the inflated layout.
        initClickListeners()
        mPresenter.initDateView()
        createFigureMap()
        initTriggersDialog()
    }

    private fun initTriggersDialog() {
        // A single dialog instance is created here and reused for every joint. openDialog only
        // refills its data and title.
        mTriggersDialog = TriggersDialog()
        mTriggersDialog?.setListener(object : TriggersDialog.TriggersSelectedListener {
            override fun onAdd() {
            }

            override fun onDelete(trigger: Trigger) {
            }

            // Passing true makes checkDot save the selection before it redraws the dot.
            override fun onApply(items: List<SelectableTrigger>) {
                checkDot(items, true)
                mTriggersDialog?.dismiss()
            }

            override fun onCancel() {
                mTriggersDialog?.dismiss()
            }
        })
    }

    private fun initClickListeners() {
        // The arrow icons only step the date through the presenter. Saving happens through
        // nextButton or through applying the dialog.
        requireView().findViewById<ImageView>(R.id.iv_next).setOnClickListener {
            mPresenter.onNextClicked()
        }

        requireView().findViewById<ImageView>(R.id.iv_previous).setOnClickListener {
            mPresenter.onPreviousClicked()
        }
        requireView().findViewById<Button>(R.id.nextButton)?.setOnClickListener{
            // true tells the presenter that this save should lead on to the next screen.
            sendRTQuery(true)
        }
    }

    companion object {

        private const val TRIGGERS_DIALOG = "triggers_dialog"
        private const val ARG_DTO = "arg_dto"
        private const val ARG_IS_FROM_EDIT = "arg_from_edit"

        /**
         * isFromEdit defaults to false. The DTO is stored as a Serializable and read back in
         * onCreate.
         */
        fun newInstance(mDTO: HealthDTO?, isFromEdit: Boolean = false): JointTroubleFragment {
            val fragment = JointTroubleFragment()
            val args = Bundle()
            args.putSerializable(ARG_DTO, mDTO)
            args.putBoolean(ARG_IS_FROM_EDIT, isFromEdit)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns early when detached, because both branches use activity!!. Worked case: a stored
     * record whose weather temperature is 0.0, while the DTO carries weather. The DTO weather is
     * copied in with the id of the DTO's tracker, or 0, then merged with figurePointMap and sent
     * through updateSymptoms. With no stored record, a new one is built and sent through
     * postSymptoms.
     */
    private fun sendRTQuery(isNextScreen: Boolean) {
        if (activity == null) return
        if (mRheumatoidTrackers != null) {
            // A missing or zero-temperature weather record is replaced by the one from the DTO
            if (mDTO?.mWeatherRM != null && (mRheumatoidTrackers?.weather == null || mRheumatoidTrackers?.weather?.temperature == 0.0)) {
                mDTO?.mWeatherRM?.id = mDTO?.rheumatoidTrackers?.id ?: 0
                mRheumatoidTrackers?.weather = mDTO?.mWeatherRM
                mRheumatoidTrackers?.isDefaultPreventive = 0
            }
            // Keeping the merged result means the next save on this screen takes the update branch
            // instead of posting again.
            mRheumatoidTrackers = mPresenter.updateRheumatoidTrackers(activity!!, mRheumatoidTrackers!!, figurePointMap)
            mPresenter.updateSymptoms(mRheumatoidTrackers!!, isNextScreen)
        } else {
            // A fresh record only gets weather when the DTO has some. Otherwise its weather stays
            // at the RheumatoidTrackers default.
            val rTracker = RheumatoidTrackers()
            if (mDTO?.mWeatherRM != null)
                rTracker.weather = mDTO?.mWeatherRM
            mRheumatoidTrackers = mPresenter.updateRheumatoidTrackers(activity!!, rTracker, figurePointMap)
            mRheumatoidTrackers?.isDefaultPreventive = 0
            mPresenter.postSymptoms(mRheumatoidTrackers!!, isNextScreen)
        }
    }

    /**
     * Each joint pairs its counter text with its dot icon. The fragment itself handles clicks for
     * all 18 icons, and onClick sorts them by view id.
     */
    private fun createFigureMap() {
        figurePointMap["jointCervical"] =
            FigurePoint(cervicalText, cervicalIcon, createSymptomList())
        figurePointMap["jointShoulderLeft"] =
            FigurePoint(shoulderLText, shoulderLIcon, createSymptomList())
        figurePointMap["jointShoulderRight"] =
            FigurePoint(
                shoulderRText,
                shoulderRIcon,
                createSymptomList()
            )
        figurePointMap["jointElbowRight"] =
            FigurePoint(elbowRText, elbowRIcon, createSymptomList())
        figurePointMap["jointElbowLeft"] =
            FigurePoint(elbowLText, elbowLIcon, createSymptomList())
        figurePointMap["jointHipRight"] =
            FigurePoint(hipRText, hipRIcon, createSymptomList())
        figurePointMap["jointHipLeft"] =
            FigurePoint(hipLText, hipLIcon, createSymptomList())
        figurePointMap["xxx"] =
            FigurePoint(handRText, handRIcon, createSymptomList())
        figurePointMap["xxx"] =
            FigurePoint(handLText, handLIcon, createSymptomList())
        figurePointMap["jointKneeRight"] =
            FigurePoint(kneeRText, kneeRIcon, createSymptomList())
        figurePointMap["jointKneeLeft"] =
            FigurePoint(kneeLText, kneeLIcon, createSymptomList())
        figurePointMap["jointAnkleRight"] =
            FigurePoint(ankleRText, ankleRIcon, createSymptomList())
        figurePointMap["jointAnkleLeft"] =
            FigurePoint(ankleLText, ankleLIcon, createSymptomList())
        figurePointMap["jointHandLeft"] =
            FigurePoint(wristLText, wristLIcon, createSymptomList())
        figurePointMap["jointHandRight"] =
            FigurePoint(wristRText, wristRIcon, createSymptomList())
        figurePointMap["jointFootLeft"] =
            FigurePoint(footLText, footLIcon, createSymptomList())
        figurePointMap["jointFootRight"] =
            FigurePoint(footRText, footRIcon, createSymptomList())
        figurePointMap["jointLumbar"] =
            FigurePoint(lumbarText, lumbarIcon, createSymptomList())

        cervicalIcon.setOnClickListener(this)
        shoulderLIcon.setOnClickListener(this)
        shoulderRIcon.setOnClickListener(this)
        elbowRIcon.setOnClickListener(this)
        elbowLIcon.setOnClickListener(this)
        hipRIcon.setOnClickListener(this)
        hipLIcon.setOnClickListener(this)
        handRIcon.setOnClickListener(this)
        handLIcon.setOnClickListener(this)
        kneeRIcon.setOnClickListener(this)
        kneeLIcon.setOnClickListener(this)
        ankleRIcon.setOnClickListener(this)
        ankleLIcon.setOnClickListener(this)
        wristRIcon.setOnClickListener(this)
        wristLIcon.setOnClickListener(this)
        footRIcon.setOnClickListener(this)
        footLIcon.setOnClickListener(this)
        lumbarIcon.setOnClickListener(this)
    }

    /**
     * Each of the 14 keyed joints gets its symptom list marked from the matching joint of the
     * record. The hand and foot dots are drawn last from counts computed by the presenter, not
     * from their own lists.
     */
    private fun fillFigureMap(rTrackers: RheumatoidTrackers?) {
        updateSymptomList("jointCervical", rTrackers?.jointCervical)
        updateSymptomList("jointShoulderLeft", rTrackers?.jointShoulderLeft)
        updateSymptomList("jointShoulderRight", rTrackers?.jointShoulderRight)
        updateSymptomList("jointElbowRight", rTrackers?.jointElbowRight)
        updateSymptomList("jointElbowLeft", rTrackers?.jointElbowLeft)
        updateSymptomList("jointHipRight", rTrackers?.jointHipRight)
        updateSymptomList("jointHipLeft", rTrackers?.jointHipLeft)
        updateSymptomList("jointKneeRight", rTrackers?.jointKneeRight)
        updateSymptomList("jointKneeLeft", rTrackers?.jointKneeLeft)
        updateSymptomList("jointAnkleRight", rTrackers?.jointAnkleRight)
        updateSymptomList("jointAnkleLeft", rTrackers?.jointAnkleLeft)
        updateSymptomList("jointHandRight", rTrackers?.jointHandRight)
        updateSymptomList("jointHandLeft", rTrackers?.jointHandLeft)
        updateSymptomList("jointLumbar", rTrackers?.jointLumbar)

        updateHandPoint(true, rTrackers)
        updateHandPoint(false, rTrackers)
        updateFootPoint(true, rTrackers)
        updateFootPoint(false, rTrackers)
    }

    /**
     * Runs when the response is null. It unselects every list entry and redraws the dots, so no
     * count from an earlier date stays visible.
     */
    private fun resetFigureMap() {
        resetSymptomList("jointCervical")
        resetSymptomList("jointShoulderLeft")
        resetSymptomList("jointShoulderRight")
        resetSymptomList("jointElbowRight")
        resetSymptomList("jointElbowLeft")
        resetSymptomList("jointHipRight")
        resetSymptomList("jointHipLeft")
        resetSymptomList("xxx")
        fillDot(0, handRText, handRIcon)
        resetSymptomList("jointKneeRight")
        resetSymptomList("jointKneeLeft")
        resetSymptomList("jointAnkleRight")
        resetSymptomList("jointAnkleLeft")
        resetSymptomList("jointHandRight")
        resetSymptomList("jointHandLeft")
        resetSymptomList("jointFootRight")
        resetSymptomList("jointFootLeft")
        resetSymptomList("jointLumbar")
    }

    /**
     * The presenter works out the count from the record, and fillDot draws it straight onto the
     * hand dot.
     */
    private fun updateHandPoint(isLeft: Boolean, rTrackers: RheumatoidTrackers?) {
        if (isLeft)
            fillDot(mPresenter.calculateLeftHand(rTrackers), handLText, handLIcon)
        else
            fillDot(mPresenter.calculateRightHand(rTrackers), handRText, handRIcon)
    }

    private fun updateFootPoint(isLeft: Boolean, rTrackers: RheumatoidTrackers?) {
        if (isLeft)
            fillDot(mPresenter.calculateLeftFoot(rTrackers), footLText, footLIcon)
        else
            fillDot(mPresenter.calculateRightFoot(rTrackers), footRText, footRIcon)
    }

    /**
     * Example: a joint whose pain and warmth flags read true through toBoolean gets those two
     * items selected. updateDot then counts 2 and shows "2" on the large dot icon.
     */
    private fun updateSymptomList(jointType: String, joint: BaseJoint?) {
        // A key missing from the map gives an empty list, which hides that counter.
        var list = figurePointMap[jointType]?.symptomsList ?: ArrayList()
        // Clearing first means a symptom that is no longer set in the record is unselected.
        list.forEach { it.isSelected = false }
        list.forEach {
            if (joint?.pain.toBoolean() && it.data.name == getString(R.string.pain)) {
                it.isSelected = true
            }
            if (joint?.swelling.toBoolean() && it.data.name == getString(R.string.swelling)) {
                it.isSelected = true
            }
            if (joint?.stiffness.toBoolean() && it.data.name == getString(R.string.stiffness)) {
                it.isSelected = true
            }
            if (joint?.warmth.toBoolean() && it.data.name == getString(R.string.warmth)) {
                it.isSelected = true
            }
        }
        updateDot(jointType, list)
    }

    /**
     * Clears every selection for the key and redraws its dot as empty, without saving.
     */
    private fun resetSymptomList(jointType: String) {
        var list = figurePointMap[jointType]?.symptomsList ?: ArrayList()
        list.forEach { it.isSelected = false }
        updateDot(jointType, list)
    }

    /**
     * Hand and foot icons open a detail screen, for the day shown, instead of the symptom dialog;
     * wrist icons use the jointHand keys.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == handRIcon.id || id == handLIcon.id || id == footRIcon.id || id == footLIcon.id)
            mDTO?.measurementDate = mPresenter.getMeasurementDate()
        // Branches are tried in order against the current synthetic views. An id that matches none
        // of them does nothing.
        when {
            id == cervicalIcon.id -> setCurrentPoint("jointCervical", getString(R.string.cervical))
            id == shoulderLIcon.id -> setCurrentPoint("jointShoulderLeft", getString(R.string.left_shoulder))
            id == shoulderRIcon.id -> setCurrentPoint("jointShoulderRight", getString(R.string.right_shoulder))
            id == elbowRIcon.id -> setCurrentPoint("jointElbowRight", getString(R.string.right_elbow))
            id == elbowLIcon.id -> setCurrentPoint("jointElbowLeft", getString(R.string.left_elbow))
            id == hipRIcon.id -> setCurrentPoint("jointHipRight", getString(R.string.right_hip))
            id == hipLIcon.id -> setCurrentPoint("jointHipLeft", getString(R.string.left_hip))
            id == handRIcon.id ->
                mAppActivity.mBackstack?.push(
                    HandJointsFragment.newInstance(
                        "Joints of right hand",
                        mDTO
                    )
                )
            id == handLIcon.id ->
                mAppActivity.mBackstack?.push(
                    HandJointsFragment.newInstance(
                        "Joints of left hand",
                        mDTO
                    )
                )
            id == kneeRIcon.id -> setCurrentPoint("jointKneeRight", getString(R.string.right_knee))
            id == kneeLIcon.id -> setCurrentPoint("jointKneeLeft", getString(R.string.left_knee))
            id == ankleRIcon.id -> setCurrentPoint("jointAnkleRight", getString(R.string.right_ankle))
            id == ankleLIcon.id -> setCurrentPoint("jointAnkleLeft", getString(R.string.left_ankle))
            id == wristRIcon.id -> setCurrentPoint("jointHandRight", getString(R.string.right_wrist))
            id == wristLIcon.id -> setCurrentPoint("jointHandLeft", getString(R.string.left_wrist))
            id == footRIcon.id -> mAppActivity.mBackstack?.push(FootJointsFragment.newInstance(mDTO, false))
            id == footLIcon.id -> mAppActivity.mBackstack?.push(FootJointsFragment.newInstance(mDTO, true))
            id == lumbarIcon.id -> setCurrentPoint("jointLumbar", getString(R.string.lumbar))
        }
    }

    /**
     * When the fragment is detached the list is empty, so that joint's dialog has nothing to
     * select.
     */
    private fun createSymptomList(): List<SelectableTrigger> {
        return if (context != null) TriggerMixer.getSymptomsList(context!!) else ArrayList<SelectableTrigger>()
    }

    private fun setCurrentPoint(point: String, dialogTitle: String) {
        currentPoint = point
        openDialog(dialogTitle)
    }

    /**
     * The items must be stored in the map before sendRTQuery runs, because the save reads the
     * symptom lists from figurePointMap. Only the dialog path passes true. Redraws from a response
     * pass false, so loading data never writes it back. Example: three selected items leave
     * counter at 3.
     */
    private fun checkDot(items: List<SelectableTrigger>, isChecked: Boolean) {
        var counter = 0
        // A currentPoint with no entry gives null here, and the later fillDot call then changes no
        // view.
        var point = figurePointMap[currentPoint]
        point?.symptomsList = items
        if(isChecked)
            sendRTQuery(false)
        for (item in items) {
            if (item.isSelected) {
                counter++
            }
        }
        fillDot(counter, point?.textView, point?.imageView)
    }

    /**
     * A counter of 0 or less hides the number and shows the plain white dot. A positive counter
     * shows the number over the large icon.
     */
    private fun fillDot(counter: Int, tvCounter: TextView?, imgPoint: ImageView?) {
        if (counter > 0) {
            tvCounter?.visibility = View.VISIBLE
            tvCounter?.text = counter.toString()
            imgPoint?.setImageResource(R.drawable.icon_point_large)
        } else {
            tvCounter?.visibility = View.GONE
            imgPoint?.setImageResource(R.drawable.white_dot)
        }
    }

    private fun openDialog(dialogTitle: String) {
        if (context != null) {
            // The isAdded check stops the same dialog instance from being shown twice, for example
            // after rapid taps.
            if (mTriggersDialog?.isAdded == false) {
                // The dialog is built from the stored list for currentPoint, so it opens with the
                // joint's current selection.
                mTriggersDialog?.updateData(TriggerMixer.from(context!!, figurePointMap[currentPoint]?.symptomsList ?: ArrayList()))
                mTriggersDialog?.updateTitle(dialogTitle + " " + getString(R.string.joint_symptoms))
                activity?.supportFragmentManager?.let { mTriggersDialog?.show(it, TRIGGERS_DIALOG) }
            }
        }
    }

    /**
     * Setting currentPoint first makes checkDot write the list into this joint's entry.
     */
    private fun updateDot(point: String, items: List<SelectableTrigger>) {
        currentPoint = point
        checkDot(items, false)
    }

    /**
     * A null result also clears mRheumatoidTrackers, so the next save posts a new record.
     */
    override fun updateSymptomsFromResponse(result: RheumatoidTrackers?) {
        mRheumatoidTrackers = result
        if (result != null)
            fillFigureMap(result)
        else
            resetFigureMap()
    }

    override fun nextScreen() {
        // The date is copied into the DTO so that the screen opened next gets the displayed date.
        mDTO?.measurementDate = mPresenter.getMeasurementDate()
        if (isOpeningFromEdit)
            // Falls back to onBackPressed when mBackstack is null or pop gives null.
            mAppActivity.mBackstack?.pop() ?: activity?.onBackPressed()
        else
            mAppActivity.mBackstack?.push(AbilityToFunctionsFragment.newInstance(mDTO))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_reports, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the day overview by replacing the current screen. The activity's menu buttons
            // are disabled first, but only when it is a MainActivityAbs. Any other menu item goes
            // to the default handling.
            R.id.action_calendar -> {
                if (mAppActivity is MainActivityAbs)
                    (mAppActivity as MainActivityAbs).disableMenuButtons()
                mAppActivity.mBackstack?.replace(SymptomForDayFragment.newInstance())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
