/*
 * Shows a hand diagram for recording rheumatoid joint symptoms. The user taps any of thirty
 * finger-joint icons, ticks pain, swelling, stiffness and warmth in a shared TriggersDialog, and
 * saves the result through HandJointsPresenter. On view creation the fragment passes the DTO's
 * measurement date to the presenter, and updateSymptomsFromResponse then either draws the stored
 * joints or takes a blank record from the presenter and marks the next save as a first post. A
 * string key such as "_1LF1" ties together four places: the views in figurePointMap, the branch in
 * onClick, the field written by changeRheumatoidTrackers and the field read by fillFigureMap.
 * Adding or renaming a joint therefore means editing all four. The Next button sends the whole
 * mutable RheumatoidTrackers record, posting it or updating it depending on isFirstQuery.
 */
package com.telrivel.ramonitor.ui.handjoints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.BaseJoint
import com.telrivel.common.model.FingerPoint
import com.telrivel.common.model.Trigger
import com.telrivel.common.utils.toBoolean
import com.telrivel.common.view.SelectableTrigger
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.handjoints.HandJointsModule
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers
import javax.inject.Inject

/**
 * Acts as its own View.OnClickListener for every joint icon, and onClick dispatches by view id.
 * Both hand panels live in one layout and only their visibility differs, so both panels' icons are
 * looked up and wired whichever hand is shown.
 */
class HandJointsFragment : BaseMvpFragment<HandJointsView, HandJointsPresenter>(), HandJointsView, View.OnClickListener {

    /**
     * Copied from ARG_IS_FROM_EDIT in onCreate; it stays false when the argument is missing.
     */
    private var isOpeningFromEdit: Boolean = false
    /**
     * Chooses post over update in sendRTQuery. updateSymptomsFromResponse sets it to true when it
     * receives null and to false when it receives a record.
     */
    private var isFirstQuery: Boolean = false

    /**
     * The working record. Dialog edits replace its per-joint fields in place, and sendRTQuery
     * stamps a date on it and sends it. While it is null, the safe calls skip both the edits and
     * the date stamp.
     */
    private var mRheumatoidTrackers: RheumatoidTrackers? = null

    /**
     * Tag under which the triggers dialog is shown in the activity's fragment manager.
     */
    private val TRIGGERS_DIALOG = "triggers_dialog"

    /**
     * Filled by injectPresenter. Because it is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException; createPresenter hands this same instance to the base
     * class.
     */
    @Inject
    lateinit var mPresenter: HandJointsPresenter
    /**
     * A single dialog instance is reused for every joint. openDialog reloads its point key, items
     * and title before each show.
     */
    private var mTriggersDialog: TriggersDialog? = null
    /**
     * Maps each joint key to that joint's badge TextView and icon ImageView. createFigureMap
     * rebuilds it each time the view is created, and put replaces entries that still point at an
     * older layout.
     */
    private val figurePointMap: MutableMap<String, FingerPoint> = mutableMapOf()
    /**
     * Serves as both the screen title and the panel switch. Exactly this string shows the left
     * panel; any other value shows the right one.
     */
    private var mHandType: String = "Joints of left hand"
    /**
     * Read from the arguments, and only its measurementDate is used. A null DTO passes null to
     * getSymptoms.
     */
    private var mDTO: HealthDTO? = null

    /**
     * Returns the injected instance, so injectPresenter must have run before this is called.
     */
    override fun createPresenter() = mPresenter

    override fun injectPresenter() {
        // Builds a subcomponent with HandJointsModule and fills this fragment's @Inject fields
        // from it.
        RmApplication.appComponent.plus(HandJointsModule()).inject(this)
    }

    private fun initClickListeners() {
        // Next sends the record with nextScreen set to true. Whether it posts or updates is
        // decided by isFirstQuery at the moment of the tap, not when the listener is set.
        view?.findViewById<Button>(R.id.nextButton)?.setOnClickListener {
            sendRTQuery(isFirstQuery, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is restored whenever this fragment returns to the
        // front.
        mAppActivity.setTitle(mHandType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its record and flags, across configuration changes. The views
        // and figurePointMap are still rebuilt in onViewCreated.
        retainInstance = true
        arguments?.run {
            // Throws if arguments exist without ARG_TYPE, but newInstance always supplies it.
            // Without any arguments the left-hand default stays.
            mHandType = getString(ARG_TYPE)!!
            // The cast to a nullable type accepts a missing DTO.
            mDTO = getSerializable(ARG_DTO) as HealthDTO?
            isOpeningFromEdit = getBoolean(ARG_IS_FROM_EDIT, false)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflates one layout holding both hand panels, which createFigureMap relies on to find
        // all thirty joints.
        return inflater.inflate(R.layout.fragment_hand_joints, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the measurement date (null without a DTO) to the presenter.
        // updateSymptomsFromResponse is the callback through which a stored record is taken in.
        mPresenter.getSymptoms(mDTO?.measurementDate)
        // Hides the other hand's panel rather than removing it, so all thirty icons still exist
        // and createFigureMap can look them up.
        if (mHandType == "Joints of left hand") {
            view?.findViewById<FrameLayout>(R.id.leftHandPanel)?.visibility = View.VISIBLE
            view?.findViewById<FrameLayout>(R.id.rightHandPanel)?.visibility = View.GONE
        } else {
            view?.findViewById<FrameLayout>(R.id.leftHandPanel)?.visibility = View.GONE
            view?.findViewById<FrameLayout>(R.id.rightHandPanel)?.visibility = View.VISIBLE
        }
        // Listeners, the figure map and the dialog are set up after the panel choice. fillDot
        // skips null views, so a joint missing from figurePointMap is simply not drawn.
        initClickListeners()
        createFigureMap()
        initTriggersDialog()
    }

    private fun initTriggersDialog() {
        // Creates the dialog once per view creation and attaches the listener that turns a
        // confirmed selection into tracker data.
        mTriggersDialog = TriggersDialog().apply {
            setListener(object : TriggersDialog.TriggersSelectedListener {

                override fun onApply(currentPoint: String, data: List<SelectableTrigger>) {
                    // The getString calls below need an attached fragment, so a callback arriving
                    // after detach is dropped.
                    if (!this@HandJointsFragment.isAdded) return
                    // Counts every selected item for the badge, including one whose text matches
                    // none of the four symptoms; only the four matches set fields. For example,
                    // ticking pain and warmth gives counter 2 with pain = 1 and warmth = 1, and
                    // leaves the other fields as BaseJoint creates them.
                    var counter = 0
                    // A fresh BaseJoint rather than the previous one, so unticked symptoms are not
                    // carried over from the earlier state.
                    val joints = BaseJoint()
                    for (item in data) {
                        if (item.isSelected) {
                            counter++
                        }
                        // Matching is by displayed text, so it relies on the dialog returning the
                        // same localized strings that openDialog put in.
                        if (item.text == this@HandJointsFragment.getString(R.string.pain)) {
                            if (item.isSelected) {
                                joints.pain = 1
                            }
                        }
                        if (item.text == this@HandJointsFragment.getString(R.string.swelling)) {
                            if (item.isSelected) {
                                joints.swelling = 1
                            }
                        }
                        if (item.text == this@HandJointsFragment.getString(R.string.stiffness)) {
                            if (item.isSelected) {
                                joints.stiffness = 1
                            }
                        }
                        if (item.text == this@HandJointsFragment.getString(R.string.warmth)) {
                            if (item.isSelected) {
                                joints.warmth = 1
                            }
                        }
                    }
                    // Replaces the joint in the record first, then redraws its dot from the count.
                    // Nothing is sent to the presenter until Next is pressed.
                    changeRheumatoidTrackers(currentPoint, joints)
                    fillDot(counter, figurePointMap[currentPoint]?.textView, figurePointMap[currentPoint]?.imageView)
                    // The fragment dismisses the dialog itself, both here on apply and in
                    // onCancel.
                    mTriggersDialog?.dismiss()
                }

                override fun onCancel() {
                    mTriggersDialog?.dismiss()
                }
            })
        }
    }


    /**
     * Stamps the presenter's measurement date on the record, then posts it when no stored record
     * existed or updates it otherwise. nextScreen is passed through to the presenter unchanged.
     */
    private fun sendRTQuery(firstQuery: Boolean, nextScreen: Boolean) {
        // Skipped while the record is null, in which case null reaches the presenter.
        mRheumatoidTrackers?.date = mPresenter.getMeasurementDate()
        if (firstQuery) {
            mPresenter.postSymptoms(mRheumatoidTrackers, nextScreen)
        } else {
            mPresenter.updateSymptoms(mRheumatoidTrackers, nextScreen)
        }
    }

    private fun createFigureMap() {
        // Each !! throws NullPointerException if the layout lacks that id, so every key here needs
        // both a Text view and an Icon view.
        figurePointMap.put("_1LF1", FingerPoint(view?.findViewById<TextView>(R.id._1LF1Text)!!, view?.findViewById<ImageView>(R.id._1LF1Icon)!!))
        figurePointMap.put("_1LF2", FingerPoint(view?.findViewById<TextView>(R.id._1LF2Text)!!, view?.findViewById<ImageView>(R.id._1LF2Icon)!!))
        figurePointMap.put("_1LF3", FingerPoint(view?.findViewById<TextView>(R.id._1LF3Text)!!, view?.findViewById<ImageView>(R.id._1LF3Icon)!!))

        figurePointMap.put("_2LF1", FingerPoint(view?.findViewById<TextView>(R.id._2LF1Text)!!, view?.findViewById<ImageView>(R.id._2LF1Icon)!!))
        figurePointMap.put("_2LF2", FingerPoint(view?.findViewById<TextView>(R.id._2LF2Text)!!, view?.findViewById<ImageView>(R.id._2LF2Icon)!!))
        figurePointMap.put("_2LF3", FingerPoint(view?.findViewById<TextView>(R.id._2LF3Text)!!, view?.findViewById<ImageView>(R.id._2LF3Icon)!!))

        figurePointMap.put("_3LF1", FingerPoint(view?.findViewById<TextView>(R.id._3LF1Text)!!, view?.findViewById<ImageView>(R.id._3LF1Icon)!!))
        figurePointMap.put("_3LF2", FingerPoint(view?.findViewById<TextView>(R.id._3LF2Text)!!, view?.findViewById<ImageView>(R.id._3LF2Icon)!!))
        figurePointMap.put("_3LF3", FingerPoint(view?.findViewById<TextView>(R.id._3LF3Text)!!, view?.findViewById<ImageView>(R.id._3LF3Icon)!!))

        figurePointMap.put("_4LF1", FingerPoint(view?.findViewById<TextView>(R.id._4LF1Text)!!, view?.findViewById<ImageView>(R.id._4LF1Icon)!!))
        figurePointMap.put("_4LF2", FingerPoint(view?.findViewById<TextView>(R.id._4LF2Text)!!, view?.findViewById<ImageView>(R.id._4LF2Icon)!!))
        figurePointMap.put("_4LF3", FingerPoint(view?.findViewById<TextView>(R.id._4LF3Text)!!, view?.findViewById<ImageView>(R.id._4LF3Icon)!!))

        figurePointMap.put("_5LF1", FingerPoint(view?.findViewById<TextView>(R.id._5LF1Text)!!, view?.findViewById<ImageView>(R.id._5LF1Icon)!!))
        figurePointMap.put("_5LF2", FingerPoint(view?.findViewById<TextView>(R.id._5LF2Text)!!, view?.findViewById<ImageView>(R.id._5LF2Icon)!!))
        figurePointMap.put("_5LF3", FingerPoint(view?.findViewById<TextView>(R.id._5LF3Text)!!, view?.findViewById<ImageView>(R.id._5LF3Icon)!!))

        figurePointMap.put("_1RF1", FingerPoint(view?.findViewById<TextView>(R.id._1RF1Text)!!, view?.findViewById<ImageView>(R.id._1RF1Icon)!!))
        figurePointMap.put("_1RF2", FingerPoint(view?.findViewById<TextView>(R.id._1RF2Text)!!, view?.findViewById<ImageView>(R.id._1RF2Icon)!!))
        figurePointMap.put("_1RF3", FingerPoint(view?.findViewById<TextView>(R.id._1RF3Text)!!, view?.findViewById<ImageView>(R.id._1RF3Icon)!!))

        figurePointMap.put("_2RF1", FingerPoint(view?.findViewById<TextView>(R.id._2RF1Text)!!, view?.findViewById<ImageView>(R.id._2RF1Icon)!!))
        figurePointMap.put("_2RF2", FingerPoint(view?.findViewById<TextView>(R.id._2RF2Text)!!, view?.findViewById<ImageView>(R.id._2RF2Icon)!!))
        figurePointMap.put("_2RF3", FingerPoint(view?.findViewById<TextView>(R.id._2RF3Text)!!, view?.findViewById<ImageView>(R.id._2RF3Icon)!!))

        figurePointMap.put("_3RF1", FingerPoint(view?.findViewById<TextView>(R.id._3RF1Text)!!, view?.findViewById<ImageView>(R.id._3RF1Icon)!!))
        figurePointMap.put("_3RF2", FingerPoint(view?.findViewById<TextView>(R.id._3RF2Text)!!, view?.findViewById<ImageView>(R.id._3RF2Icon)!!))
        figurePointMap.put("_3RF3", FingerPoint(view?.findViewById<TextView>(R.id._3RF3Text)!!, view?.findViewById<ImageView>(R.id._3RF3Icon)!!))

        figurePointMap.put("_4RF1", FingerPoint(view?.findViewById<TextView>(R.id._4RF1Text)!!, view?.findViewById<ImageView>(R.id._4RF1Icon)!!))
        figurePointMap.put("_4RF2", FingerPoint(view?.findViewById<TextView>(R.id._4RF2Text)!!, view?.findViewById<ImageView>(R.id._4RF2Icon)!!))
        figurePointMap.put("_4RF3", FingerPoint(view?.findViewById<TextView>(R.id._4RF3Text)!!, view?.findViewById<ImageView>(R.id._4RF3Icon)!!))

        figurePointMap.put("_5RF1", FingerPoint(view?.findViewById<TextView>(R.id._5RF1Text)!!, view?.findViewById<ImageView>(R.id._5RF1Icon)!!))
        figurePointMap.put("_5RF2", FingerPoint(view?.findViewById<TextView>(R.id._5RF2Text)!!, view?.findViewById<ImageView>(R.id._5RF2Icon)!!))
        figurePointMap.put("_5RF3", FingerPoint(view?.findViewById<TextView>(R.id._5RF3Text)!!, view?.findViewById<ImageView>(R.id._5RF3Icon)!!))

        // Only the icons are clickable. onClick works out which joint was tapped by comparing ids.
        view?.findViewById<ImageView>(R.id._1LF1Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._1LF2Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._1LF3Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._2LF1Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._2LF2Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._2LF3Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._3LF1Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._3LF2Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._3LF3Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._4LF1Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._4LF2Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._4LF3Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._5LF1Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._5LF2Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._5LF3Icon)!!.setOnClickListener(this)

        view?.findViewById<ImageView>(R.id._1RF1Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._1RF2Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._1RF3Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._2RF1Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._2RF2Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._2RF3Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._3RF1Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._3RF2Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._3RF3Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._4RF1Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._4RF2Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._4RF3Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._5RF1Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._5RF2Icon)!!.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id._5RF3Icon)!!.setOnClickListener(this)
    }

    /**
     * Redraws all thirty dots from a record. A null record or a null joint gives a count of 0 and
     * a blank dot.
     */
    private fun fillFigureMap(rTrackers: RheumatoidTrackers?) {
        updateSymptomList("_1LF1", rTrackers?.jointHandLeftFinger1Point1)
        updateSymptomList("_1LF2", rTrackers?.jointHandLeftFinger1Point2)
        updateSymptomList("_1LF3", rTrackers?.jointHandLeftFinger1Point3)

        updateSymptomList("_2LF1", rTrackers?.jointHandLeftFinger2Point1)
        updateSymptomList("_2LF2", rTrackers?.jointHandLeftFinger2Point2)
        updateSymptomList("_2LF3", rTrackers?.jointHandLeftFinger2Point3)

        updateSymptomList("_3LF1", rTrackers?.jointHandLeftFinger3Point1)
        updateSymptomList("_3LF2", rTrackers?.jointHandLeftFinger3Point2)
        updateSymptomList("_3LF3", rTrackers?.jointHandLeftFinger3Point3)

        updateSymptomList("_4LF1", rTrackers?.jointHandLeftFinger4Point1)
        updateSymptomList("_4LF2", rTrackers?.jointHandLeftFinger4Point2)
        updateSymptomList("_4LF3", rTrackers?.jointHandLeftFinger4Point3)

        updateSymptomList("_5LF1", rTrackers?.jointHandLeftFinger5Point1)
        updateSymptomList("_5LF2", rTrackers?.jointHandLeftFinger5Point2)
        updateSymptomList("_5LF3", rTrackers?.jointHandLeftFinger5Point3)

        updateSymptomList("_1RF1", rTrackers?.jointHandRightFinger1Point1)
        updateSymptomList("_1RF2", rTrackers?.jointHandRightFinger1Point2)
        updateSymptomList("_1RF3", rTrackers?.jointHandRightFinger1Point3)

        updateSymptomList("_2RF1", rTrackers?.jointHandRightFinger2Point1)
        updateSymptomList("_2RF2", rTrackers?.jointHandRightFinger2Point2)
        updateSymptomList("_2RF3", rTrackers?.jointHandRightFinger2Point3)

        updateSymptomList("_3RF1", rTrackers?.jointHandRightFinger3Point1)
        updateSymptomList("_3RF2", rTrackers?.jointHandRightFinger3Point2)
        updateSymptomList("_3RF3", rTrackers?.jointHandRightFinger3Point3)

        updateSymptomList("_4RF1", rTrackers?.jointHandRightFinger4Point1)
        updateSymptomList("_4RF2", rTrackers?.jointHandRightFinger4Point2)
        updateSymptomList("_4RF3", rTrackers?.jointHandRightFinger4Point3)

        updateSymptomList("_5RF1", rTrackers?.jointHandRightFinger5Point1)
        updateSymptomList("_5RF2", rTrackers?.jointHandRightFinger5Point2)
        updateSymptomList("_5RF3", rTrackers?.jointHandRightFinger5Point3)
    }

    /**
     * Connects a stored joint to its dot: it counts the joint via getNumbers, then calls fillDot
     * on the views stored under the same key.
     */
    private fun updateSymptomList(currentPoint: String, joint: BaseJoint?) {
        val counter = getNumbers(joint)
        fillDot(counter, figurePointMap[currentPoint]?.textView, figurePointMap[currentPoint]?.imageView)
    }

    private fun getNumbers(joint: BaseJoint?): Int {
        // A joint never set in the record counts as having no symptoms.
        if (joint == null) {
            return 0
        }
        // Sums the four raw values. For example, pain 1, swelling 0, stiffness 1 and warmth 0
        // gives 2, which is shown on the badge.
        return joint.pain + joint.swelling + joint.stiffness + joint.warmth
    }

    /**
     * Each branch looks the icon up again and compares its id with the clicked view's id. On a
     * match it opens the dialog with that joint's current data and a title built from hand side,
     * finger number and joint number. A view whose id matches none of the thirty icons falls
     * through without effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            view?.findViewById<ImageView>(R.id._1LF1Icon)?.id -> {
                // Passes the joint as currently held in the record, so reopening the dialog shows
                // the earlier choices ticked.
                openDialog("_1LF1", mRheumatoidTrackers?.jointHandLeftFinger1Point1, formatTitle(true, 1, 1))
            }
            view?.findViewById<ImageView>(R.id._1LF2Icon)?.id -> {
                openDialog("_1LF2", mRheumatoidTrackers?.jointHandLeftFinger1Point2, formatTitle(true, 1, 2))
            }
            view?.findViewById<ImageView>(R.id._1LF3Icon)?.id -> {
                openDialog("_1LF3", mRheumatoidTrackers?.jointHandLeftFinger1Point3, formatTitle(true, 1, 3))
            }
            view?.findViewById<ImageView>(R.id._2LF1Icon)?.id -> {
                openDialog("_2LF1", mRheumatoidTrackers?.jointHandLeftFinger2Point1, formatTitle(true, 2, 1))
            }
            view?.findViewById<ImageView>(R.id._2LF2Icon)?.id -> {
                openDialog("_2LF2", mRheumatoidTrackers?.jointHandLeftFinger2Point2, formatTitle(true, 2, 2))
            }
            view?.findViewById<ImageView>(R.id._2LF3Icon)?.id -> {
                openDialog("_2LF3", mRheumatoidTrackers?.jointHandLeftFinger2Point3, formatTitle(true, 2, 3))
            }
            view?.findViewById<ImageView>(R.id._3LF1Icon)?.id -> {
                openDialog("_3LF1", mRheumatoidTrackers?.jointHandLeftFinger3Point1, formatTitle(true, 3, 1))
            }
            view?.findViewById<ImageView>(R.id._3LF2Icon)?.id -> {
                openDialog("_3LF2", mRheumatoidTrackers?.jointHandLeftFinger3Point2, formatTitle(true, 3, 2))
            }
            view?.findViewById<ImageView>(R.id._3LF3Icon)?.id -> {
                openDialog("_3LF3", mRheumatoidTrackers?.jointHandLeftFinger3Point3, formatTitle(true, 3, 3))
            }
            view?.findViewById<ImageView>(R.id._4LF1Icon)?.id -> {
                openDialog("_4LF1", mRheumatoidTrackers?.jointHandLeftFinger4Point1, formatTitle(true, 4, 1))
            }
            view?.findViewById<ImageView>(R.id._4LF2Icon)?.id -> {
                openDialog("_4LF2", mRheumatoidTrackers?.jointHandLeftFinger4Point2, formatTitle(true, 4, 2))
            }
            view?.findViewById<ImageView>(R.id._4LF3Icon)?.id -> {
                openDialog("_4LF3", mRheumatoidTrackers?.jointHandLeftFinger4Point3, formatTitle(true, 4, 3))
            }
            view?.findViewById<ImageView>(R.id._5LF1Icon)?.id -> {
                openDialog("_5LF1", mRheumatoidTrackers?.jointHandLeftFinger5Point1, formatTitle(true, 5, 1))
            }
            view?.findViewById<ImageView>(R.id._5LF2Icon)?.id -> {
                openDialog("_5LF2", mRheumatoidTrackers?.jointHandLeftFinger5Point2, formatTitle(true, 5, 2))
            }
            view?.findViewById<ImageView>(R.id._5LF3Icon)?.id -> {
                openDialog("_5LF3", mRheumatoidTrackers?.jointHandLeftFinger5Point3, formatTitle(true, 5, 3))
            }
            view?.findViewById<ImageView>(R.id._1RF1Icon)?.id -> {
                openDialog("_1RF1", mRheumatoidTrackers?.jointHandRightFinger1Point1, formatTitle(false, 1, 1))
            }
            view?.findViewById<ImageView>(R.id._1RF2Icon)?.id -> {
                openDialog("_1RF2", mRheumatoidTrackers?.jointHandRightFinger1Point2, formatTitle(false, 1, 2))
            }
            view?.findViewById<ImageView>(R.id._1RF3Icon)?.id -> {
                openDialog("_1RF3", mRheumatoidTrackers?.jointHandRightFinger1Point3, formatTitle(false, 1, 3))
            }
            view?.findViewById<ImageView>(R.id._2RF1Icon)?.id -> {
                openDialog("_2RF1", mRheumatoidTrackers?.jointHandRightFinger2Point1, formatTitle(false, 2, 1))
            }
            view?.findViewById<ImageView>(R.id._2RF2Icon)?.id -> {
                openDialog("_2RF2", mRheumatoidTrackers?.jointHandRightFinger2Point2, formatTitle(false, 2, 2))
            }
            view?.findViewById<ImageView>(R.id._2RF3Icon)?.id -> {
                openDialog("_2RF3", mRheumatoidTrackers?.jointHandRightFinger2Point3, formatTitle(false, 2, 3))
            }
            view?.findViewById<ImageView>(R.id._3RF1Icon)?.id -> {
                openDialog("_3RF1", mRheumatoidTrackers?.jointHandRightFinger3Point1, formatTitle(false, 3, 1))
            }
            view?.findViewById<ImageView>(R.id._3RF2Icon)?.id -> {
                openDialog("_3RF2", mRheumatoidTrackers?.jointHandRightFinger3Point2, formatTitle(false, 3, 2))
            }
            view?.findViewById<ImageView>(R.id._3RF3Icon)?.id -> {
                openDialog("_3RF3", mRheumatoidTrackers?.jointHandRightFinger3Point3, formatTitle(false, 3, 3))
            }
            view?.findViewById<ImageView>(R.id._4RF1Icon)?.id -> {
                openDialog("_4RF1", mRheumatoidTrackers?.jointHandRightFinger4Point1, formatTitle(false, 4, 1))
            }
            view?.findViewById<ImageView>(R.id._4RF2Icon)?.id -> {
                openDialog("_4RF2", mRheumatoidTrackers?.jointHandRightFinger4Point2, formatTitle(false, 4, 2))
            }
            view?.findViewById<ImageView>(R.id._4RF3Icon)?.id -> {
                openDialog("_4RF3", mRheumatoidTrackers?.jointHandRightFinger4Point3, formatTitle(false, 4, 3))
            }
            view?.findViewById<ImageView>(R.id._5RF1Icon)?.id -> {
                openDialog("_5RF1", mRheumatoidTrackers?.jointHandRightFinger5Point1, formatTitle(false, 5, 1))
            }
            view?.findViewById<ImageView>(R.id._5RF2Icon)?.id -> {
                openDialog("_5RF2", mRheumatoidTrackers?.jointHandRightFinger5Point2, formatTitle(false, 5, 2))
            }
            view?.findViewById<ImageView>(R.id._5RF3Icon)?.id -> {
                openDialog("_5RF3", mRheumatoidTrackers?.jointHandRightFinger5Point3, formatTitle(false, 5, 3))
            }
        }
    }

    /**
     * Writes the joint into the field that matches the key. A key with no branch changes nothing,
     * a null record skips the write, and a null joint clears the field.
     */
    private fun changeRheumatoidTrackers(currentPoint: String, joint: BaseJoint?) {
        when (currentPoint) {
            "lH" -> {
                mRheumatoidTrackers?.jointHandLeft = joint
            }
            "rH" -> {
                mRheumatoidTrackers?.jointHandRight = joint
            }
            "_1LF1" -> {
                mRheumatoidTrackers?.jointHandLeftFinger1Point1 = joint
            }
            "_1LF2" -> {
                mRheumatoidTrackers?.jointHandLeftFinger1Point2 = joint
            }
            "_1LF3" -> {
                mRheumatoidTrackers?.jointHandLeftFinger1Point3 = joint
            }
            "_1RF1" -> {
                mRheumatoidTrackers?.jointHandRightFinger1Point1 = joint
            }
            "_1RF2" -> {
                mRheumatoidTrackers?.jointHandRightFinger1Point2 = joint
            }
            "_1RF3" -> {
                mRheumatoidTrackers?.jointHandRightFinger1Point3 = joint
            }
            "_2LF1" -> {
                mRheumatoidTrackers?.jointHandLeftFinger2Point1 = joint
            }
            "_2LF2" -> {
                mRheumatoidTrackers?.jointHandLeftFinger2Point2 = joint
            }
            "_2LF3" -> {
                mRheumatoidTrackers?.jointHandLeftFinger2Point3 = joint
            }
            "_2RF1" -> {
                mRheumatoidTrackers?.jointHandRightFinger2Point1 = joint
            }
            "_2RF2" -> {
                mRheumatoidTrackers?.jointHandRightFinger2Point2 = joint
            }
            "_2RF3" -> {
                mRheumatoidTrackers?.jointHandRightFinger2Point3 = joint
            }
            "_3LF1" -> {
                mRheumatoidTrackers?.jointHandLeftFinger3Point1 = joint
            }
            "_3LF2" -> {
                mRheumatoidTrackers?.jointHandLeftFinger3Point2 = joint
            }
            "_3LF3" -> {
                mRheumatoidTrackers?.jointHandLeftFinger3Point3 = joint
            }
            "_3RF1" -> {
                mRheumatoidTrackers?.jointHandRightFinger3Point1 = joint
            }
            "_3RF2" -> {
                mRheumatoidTrackers?.jointHandRightFinger3Point2 = joint
            }
            "_3RF3" -> {
                mRheumatoidTrackers?.jointHandRightFinger3Point3 = joint
            }
            "_4LF1" -> {
                mRheumatoidTrackers?.jointHandLeftFinger4Point1 = joint
            }
            "_4LF2" -> {
                mRheumatoidTrackers?.jointHandLeftFinger4Point2 = joint
            }
            "_4LF3" -> {
                mRheumatoidTrackers?.jointHandLeftFinger4Point3 = joint
            }
            "_4RF1" -> {
                mRheumatoidTrackers?.jointHandRightFinger4Point1 = joint
            }
            "_4RF2" -> {
                mRheumatoidTrackers?.jointHandRightFinger4Point2 = joint
            }
            "_4RF3" -> {
                mRheumatoidTrackers?.jointHandRightFinger4Point3 = joint
            }
            "_5LF1" -> {
                mRheumatoidTrackers?.jointHandLeftFinger5Point1 = joint
            }
            "_5LF2" -> {
                mRheumatoidTrackers?.jointHandLeftFinger5Point2 = joint
            }
            "_5LF3" -> {
                mRheumatoidTrackers?.jointHandLeftFinger5Point3 = joint
            }
            "_5RF1" -> {
                mRheumatoidTrackers?.jointHandRightFinger5Point1 = joint
            }
            "_5RF2" -> {
                mRheumatoidTrackers?.jointHandRightFinger5Point2 = joint
            }
            "_5RF3" -> {
                mRheumatoidTrackers?.jointHandRightFinger5Point3 = joint
            }
        }
    }

    /**
     * For example, counter 3 shows the text "3" with the large icon, while counter 0 hides the
     * text and restores the white dot. Negative counts also take the else branch.
     */
    private fun fillDot(counter: Int, textView: TextView?, imageView: ImageView?) {
        if (counter > 0) {
            textView?.visibility = View.VISIBLE
            textView?.text = counter.toString()
            imageView?.setImageResource(R.drawable.icon_point_large)
        } else {
            textView?.visibility = View.GONE
            imageView?.setImageResource(R.drawable.white_dot)
        }
    }

    /**
     * Shows the shared dialog for one joint. It stops early when the fragment has no context, the
     * dialog has not been created, or the dialog is already added, which keeps a quick second tap
     * from showing it twice.
     */
    private fun openDialog(currentPoint: String, joint: BaseJoint?, dialogTitle: String) {
        context ?: return
        mTriggersDialog ?: return
        if (mTriggersDialog?.isAdded!!) return
        // Items are built in the fixed order pain, swelling, stiffness, warmth, from the same
        // string resources that onApply matches against. Each item's initial ticked state comes
        // from toBoolean applied to that joint's field.
        val data = mutableListOf<SelectableTrigger>()
        data.add(SelectableTrigger(Trigger(getString(R.string.pain)), joint?.pain.toBoolean()))
        data.add(SelectableTrigger(Trigger(getString(R.string.swelling)), joint?.swelling.toBoolean()))
        data.add(SelectableTrigger(Trigger(getString(R.string.stiffness)), joint?.stiffness.toBoolean()))
        data.add(SelectableTrigger(Trigger(getString(R.string.warmth)), joint?.warmth.toBoolean()))
        if (mTriggersDialog?.isAdded!!) return
        // The point key travels with the data so that onApply knows which joint to write back.
        mTriggersDialog?.updateData(currentPoint, data)
        mTriggersDialog?.updateTitle(dialogTitle)
        // Nothing is shown if the fragment has no activity at this moment.
        activity?.supportFragmentManager?.run {
            mTriggersDialog?.show(this, TRIGGERS_DIALOG)
        }
    }

    /**
     * Picks the left-hand or right-hand format resource and fills in the finger number, then the
     * joint number. For example, formatTitle(false, 4, 2) formats the right-hand string with 4 and
     * 2.
     */
    private fun formatTitle(isLeftHand: Boolean, fingerNo: Int, joinNo: Int): String {
        val titleFormat = if (isLeftHand) {
            resources.getString(R.string.left_hand_finger_n_joint_n)
        } else {
            resources.getString(R.string.right_hand_finger_n_joint_n)
        }
        return String.format(titleFormat, fingerNo, joinNo)
    }

    companion object {

        /**
         * Argument keys shared by newInstance and onCreate; renaming one side alone loses that
         * argument.
         */
        private const val ARG_DTO: String = "arg_dto"
        private const val ARG_TYPE: String = "arg_type"
        private const val ARG_IS_FROM_EDIT: String = "arg_from_edit"

        /**
         * Stores the hand type, DTO and edit flag as fragment arguments so they survive
         * recreation. The DTO goes in as a Serializable and may be null, and isFromEdit defaults
         * to false.
         */
        fun newInstance(mHandType: String, mDTO: HealthDTO?, isFromEdit: Boolean = false): HandJointsFragment {
            return HandJointsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DTO, mDTO)
                    putString(ARG_TYPE, mHandType)
                    putBoolean(ARG_IS_FROM_EDIT, isFromEdit)
                }
            }
        }
    }

    /**
     * Leaves this screen by popping the activity's own back stack when it has one, and otherwise
     * by the activity's back action.
     */
    override fun nextScreen() {
        val mBackstack = mAppActivity.mBackstack
        if (mBackstack != null) {
            mBackstack.pop()
        } else {
            this.activity?.onBackPressed()
        }
    }

    /**
     * The view callback that receives the stored record. A non-null result becomes the working
     * record, turns the next save into an update and redraws every dot. A null result turns the
     * next save into a post and takes a fresh record from the presenter, without redrawing the
     * dots.
     */
    override fun updateSymptomsFromResponse(result: RheumatoidTrackers?) {
        mRheumatoidTrackers = result
        if (result != null) {
            isFirstQuery = false
            fillFigureMap(result)
        } else {
            isFirstQuery = true
            mRheumatoidTrackers = mPresenter.fillRheumatoidTrackers()
        }
    }
}
