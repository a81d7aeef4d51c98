/*
 * Lets the user mark pain, swelling, stiffness and warmth on each toe joint of one foot, shows the
 * count on each joint dot, and sends the result through the presenter. On view creation the
 * presenter is asked for the symptoms of the measurement date, and the result arrives in
 * updateSymptomsFromResponse, which either paints the saved joints or starts a fresh record and
 * marks the next send as a first query. Tapping a joint icon opens a shared TriggersDialog
 * prefilled from mRheumatoidTrackers. Its onApply callback writes a new joint back and repaints
 * that dot. The next button posts or updates the record and then leaves the screen. The same
 * string point keys link the view map, the click handler and the tracker fields.
 */
package com.telrivel.ramonitor.ui.footjoints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.telrivel.ramonitor.di.footjoints.FootJointsModule
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.ui.handjoints.TriggersDialog
import kotlinx.android.synthetic.main.fragment_foot_joints.*
import javax.inject.Inject

/**
 * One fragment holds icons for both feet, but only the frame chosen by isLeftFoot is shown.
 */
class FootJointsFragment : BaseMvpFragment<FootJointsView, FootJointsPresenter>(), FootJointsView,
    View.OnClickListener {

    /**
     * Filled by injectPresenter; createPresenter returns this lateinit field, so reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: FootJointsPresenter

    /**
     * Stays null until updateSymptomsFromResponse runs, and every write to it uses ?., so joint
     * changes made before then are dropped without error.
     */
    private var mRheumatoidTrackers: RheumatoidTrackers? = null
    private var mDTO: HealthDTO? = null

    private var mTriggersDialog: TriggersDialog? = null

    /**
     * Set by updateSymptomsFromResponse: true when no saved record came back, so sendRTQuery posts
     * instead of updating.
     */
    private var isFirstQuery = false
    /**
     * Maps each point key to its text and icon views. The keys must match the literals in
     * fillFigureMap, onClick and changeRheumatoidTrackers, because a key missing from the map
     * makes fillDot get null views and do nothing.
     */
    private val figurePointMap: MutableMap<String, FingerPoint> = LinkedHashMap()

    private var isLeftFoot = true

    companion object {
        private const val ARG_DTO = "arg_dto"
        private const val ARG_LEFT_FOOT = "arg_is_left_foot"

        /**
         * The DTO is stored with putSerializable and read back in onCreate, so HealthDTO must be
         * Serializable for the Bundle to hold it.
         */
        fun newInstance(mDTO: HealthDTO?, isLeftFoot: Boolean): FootJointsFragment {
            val fragment = FootJointsFragment()
            val args = Bundle()
            args.putSerializable(ARG_DTO, mDTO)
            args.putBoolean(ARG_LEFT_FOOT, isLeftFoot)
            fragment.arguments = args
            return fragment
        }

        private const val TRIGGERS_DIALOG = "triggers_dialog"

    }

    /**
     * Returns the injected instance rather than building one, so injection must happen before the
     * base class asks for the presenter.
     */
    override fun createPresenter(): FootJointsPresenter = mPresenter

    override fun injectPresenter() {
        // Builds a subcomponent from the app component with FootJointsModule, and that
        // subcomponent fills mPresenter.
        RmApplication.appComponent
            .plus(FootJointsModule())
            .inject(this)
    }

    private fun initClickListeners() {
        // Sends with nextScreen true so the presenter can move on after saving; isFirstQuery is
        // read at tap time, not when the listener is set.
        nextButton?.setOnClickListener { sendRTQuery(isFirstQuery, true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the loaded trackers and
        // isFirstQuery survive a rotation without a new query.
        retainInstance = true
        // A missing argument gives a null DTO, and a missing foot flag defaults to the left foot,
        // both here and through the elvis fallback.
        mDTO = arguments?.getSerializable(ARG_DTO) as HealthDTO?
        isLeftFoot = arguments?.getBoolean(ARG_LEFT_FOOT, true) ?: true
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume rather than onCreate so the title is restored each time this fragment
        // comes back to the front.
        if(isLeftFoot) {
            mAppActivity.setTitle(R.string.joints_of_left_foot)
        } else {
            mAppActivity.setTitle(R.string.joints_of_right_foot)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_foot_joints, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is made before createFigureMap runs. fillFigureMap can only paint dots once
        // the map is filled, so a result delivered at once would find no views.
        mPresenter.getSymptoms(mDTO?.measurementDate)

        if(isLeftFoot) {
            // Only the visibility changes: both frames keep their listeners, and onClick handles
            // icons of either foot.
            fl_right_foot.visibility = View.GONE
            fl_left_foot.visibility = View.VISIBLE
        } else {
            fl_left_foot.visibility = View.GONE
            fl_right_foot.visibility = View.VISIBLE
        }

        initClickListeners()
        // Must run before any fillFigureMap or fillDot call, since those look up views by key in
        // figurePointMap.
        createFigureMap()
        initTriggersDialog()
    }

    private fun initTriggersDialog() {
        // A single dialog instance is reused for every joint; openDialog reloads its data and
        // title before each show.
        mTriggersDialog = TriggersDialog()
        mTriggersDialog?.setListener(object : TriggersDialog.TriggersSelectedListener {
            override fun onApply(currentPoint: String, items: List<SelectableTrigger>) {
                var counter = 0
                // A fresh joint is built on each apply, so a trigger left unselected keeps the
                // BaseJoint default and is not copied from the old value.
                val joint = BaseJoint()
                for (trigger in items) {
                    // Selection is matched by label text against the same string resources
                    // openDialog used, so those labels must stay identical in both places. For
                    // example, with pain and warmth selected, counter is 2 and those two fields
                    // are set to 1.
                    if (trigger.isSelected) counter++
                    if (trigger.text == getString(R.string.pain) && trigger.isSelected) joint.pain = 1
                    if (trigger.text == getString(R.string.swelling) && trigger.isSelected) joint.swelling =
                        1
                    if (trigger.text == getString(R.string.stiffness) && trigger.isSelected) joint.stiffness =
                        1
                    if (trigger.text == getString(R.string.warmth) && trigger.isSelected) joint.warmth = 1
                }
                changeRheumatoidTrackers(currentPoint, joint)
                // Repaints only the tapped dot, using the count of selected items, which matches
                // getNumbers for the joint just built.
                fillDot(counter, figurePointMap[currentPoint]?.textView, figurePointMap[currentPoint]?.imageView)
                mTriggersDialog?.dismiss()
            }

            override fun onCancel() {
                mTriggersDialog?.dismiss()
            }
        })
    }

    private fun sendRTQuery(firstQuery: Boolean, nextScreen: Boolean) {
        // The date is taken from the presenter at send time, which overwrites any date that came
        // with the loaded record.
        mRheumatoidTrackers?.date = mPresenter.getMeasurementDate()
        if (firstQuery) {
            mPresenter.postSymptoms(mRheumatoidTrackers, nextScreen)
        } else {
            mPresenter.updateSymptoms(mRheumatoidTrackers, nextScreen)
        }
    }

    private fun createFigureMap() {
        // Each key pairs a count text view with the icon that is tapped; F1 and F2 are the two
        // joint points of one toe.
        figurePointMap["_1LLITTLEF1"] = FingerPoint(
            _1LLITTLEF1Text,
            _1LLITTLEF1Icon
        )
        figurePointMap["_1LLITTLEF2"] = FingerPoint(
            _1LLITTLEF2Text,
            _1LLITTLEF2Icon
        )
        figurePointMap["_1LFOURTHF1"] = FingerPoint(
            _1LFOURTHF1Text,
            _1LFOURTHF1Icon
        )
        figurePointMap["_1LFOURTHF2"] = FingerPoint(
            _1LFOURTHF2Text,
            _1LFOURTHF2Icon
        )
        figurePointMap["_1LMIDDLEF1"] = FingerPoint(
            _1LMIDDLEF1Text,
            _1LMIDDLEF1Icon
        )
        figurePointMap["_1LMIDDLEF2"] = FingerPoint(
            _1LMIDDLEF2Text,
            _1LMIDDLEF2Icon
        )
        figurePointMap["_1LPOINTERF1"] = FingerPoint(
            _1LPOINTERF1Text,
            _1LPOINTERF1Icon
        )
        figurePointMap["_1LPOINTERF2"] = FingerPoint(
            _1LPOINTERF2Text,
            _1LPOINTERF2Icon
        )
        figurePointMap["_1LBIGF1"] = FingerPoint(
            _1LBIGF1Text,
            _1LBIGF1Icon
        )
        figurePointMap["_1LBIGF2"] = FingerPoint(_1LBIGF2Text, _1LBIGF2Icon)
        figurePointMap["_1RLITTLEF1"] = FingerPoint(
            _1RLITTLEF1Text,
            _1RLITTLEF1Icon
        )
        figurePointMap["_1RLITTLEF2"] = FingerPoint(
            _1RLITTLEF2Text,
            _1RLITTLEF2Icon
        )
        figurePointMap["_1RFOURTHF1"] = FingerPoint(
            _1RFOURTHF1Text,
            _1RFOURTHF1Icon
        )
        figurePointMap["_1RFOURTHF2"] = FingerPoint(
            _1RFOURTHF2Text,
            _1RFOURTHF2Icon
        )
        figurePointMap["_1RMIDDLEF1"] = FingerPoint(
            _1RMIDDLEF1Text,
            _1RMIDDLEF1Icon
        )
        figurePointMap["_1RMIDDLEF2"] = FingerPoint(
            _1RMIDDLEF2Text,
            _1RMIDDLEF2Icon
        )
        figurePointMap["_1RPOINTERF1"] = FingerPoint(
            _1RPOINTERF1Text,
            _1RPOINTERF1Icon
        )
        figurePointMap["_1RPOINTERF2"] = FingerPoint(
            _1RPOINTERF2Text,
            _1RPOINTERF2Icon
        )
        figurePointMap["_1RBIGF1"] = FingerPoint(_1RBIGF1Text, _1RBIGF1Icon)
        figurePointMap["_1RBIGF2"] = FingerPoint(_1RBIGF2Text, _1RBIGF2Icon)

        // The fragment is the shared listener; onClick tells the joints apart by view id.
        _1LLITTLEF1Icon?.setOnClickListener(this)
        _1LLITTLEF2Icon?.setOnClickListener(this)
        _1LFOURTHF1Icon?.setOnClickListener(this)
        _1LFOURTHF2Icon?.setOnClickListener(this)
        _1LMIDDLEF1Icon?.setOnClickListener(this)
        _1LMIDDLEF2Icon?.setOnClickListener(this)
        _1LPOINTERF1Icon?.setOnClickListener(this)
        _1LPOINTERF2Icon?.setOnClickListener(this)
        _1LBIGF1Icon?.setOnClickListener(this)
        _1LBIGF2Icon?.setOnClickListener(this)

        _1RLITTLEF1Icon?.setOnClickListener(this)
        _1RLITTLEF2Icon?.setOnClickListener(this)
        _1RFOURTHF1Icon?.setOnClickListener(this)
        _1RFOURTHF2Icon?.setOnClickListener(this)
        _1RMIDDLEF1Icon?.setOnClickListener(this)
        _1RMIDDLEF2Icon?.setOnClickListener(this)
        _1RPOINTERF1Icon?.setOnClickListener(this)
        _1RPOINTERF2Icon?.setOnClickListener(this)
        _1RBIGF1Icon?.setOnClickListener(this)
        _1RBIGF2Icon?.setOnClickListener(this)
    }

    /**
     * A null record, or a null joint field, gives a count of 0 through getNumbers, so that dot is
     * reset to the plain white dot.
     */
    private fun fillFigureMap(rTrackers: RheumatoidTrackers?) {
        updateSymptomList("_1LLITTLEF1", rTrackers?.jointLeftLittleToePoint1)
        updateSymptomList("_1LLITTLEF2", rTrackers?.jointLeftLittleToePoint2)
        updateSymptomList("_1LFOURTHF1", rTrackers?.jointLeftFourthToePoint1)
        updateSymptomList("_1LFOURTHF2", rTrackers?.jointLeftFourthToePoint2)
        updateSymptomList("_1LMIDDLEF1", rTrackers?.jointLeftMiddleToePoint1)
        updateSymptomList("_1LMIDDLEF2", rTrackers?.jointLeftMiddleToePoint2)
        updateSymptomList("_1LPOINTERF1", rTrackers?.jointLeftPointerToePoint1)
        updateSymptomList("_1LPOINTERF2", rTrackers?.jointLeftPointerToePoint2)
        updateSymptomList("_1LBIGF1", rTrackers?.jointLeftBigToePoint1)
        updateSymptomList("_1LBIGF2", rTrackers?.jointLeftBigToePoint2)

        updateSymptomList("_1RLITTLEF1", rTrackers?.jointRightLittleToePoint1)
        updateSymptomList("_1RLITTLEF2", rTrackers?.jointRightLittleToePoint2)
        updateSymptomList("_1RFOURTHF1", rTrackers?.jointRightFourthToePoint1)
        updateSymptomList("_1RFOURTHF2", rTrackers?.jointRightFourthToePoint2)
        updateSymptomList("_1RMIDDLEF1", rTrackers?.jointRightMiddleToePoint1)
        updateSymptomList("_1RMIDDLEF2", rTrackers?.jointRightMiddleToePoint2)
        updateSymptomList("_1RPOINTERF1", rTrackers?.jointRightPointerToePoint1)
        updateSymptomList("_1RPOINTERF2", rTrackers?.jointRightPointerToePoint2)
        updateSymptomList("_1RBIGF1", rTrackers?.jointRightBigToePoint1)
        updateSymptomList("_1RBIGF2", rTrackers?.jointRightBigToePoint2)
    }

    private fun updateSymptomList(currentPoint: String, joint: BaseJoint?) {
        fillDot(getNumbers(joint), figurePointMap[currentPoint]?.textView ,figurePointMap[currentPoint]?.imageView)
    }

    // Number of symptoms marked on the joint
    private fun getNumbers(joint: BaseJoint?): Int {
        // A joint with no data counts as no symptoms.
        if (joint == null) {
            return 0
        }
        // With each field 0 or 1, as onApply writes them, the sum runs from 0 to 4. Example: pain
        // 1, swelling 1, stiffness 0, warmth 0 gives 2.
        return joint.pain + joint.swelling + joint.stiffness + joint.warmth
    }

    override fun onClick(v: View?) {
        // Matches the tapped view id against each icon's id and passes the point key, the current
        // joint of the loaded record and a numbered title. A view with any other id falls through
        // and does nothing.
        when (v?.id) {
            // The true or false first argument of formatTitle picks the left or right foot
            // wording; the last argument is the joint number, 1 or 2.
            _1LLITTLEF1Icon.id -> openDialog("_1LLITTLEF1", mRheumatoidTrackers?.jointLeftLittleToePoint1,
                formatTitle(true, resources.getString(R.string.little_toe), 1))
            _1LLITTLEF2Icon.id -> openDialog("_1LLITTLEF2", mRheumatoidTrackers?.jointLeftLittleToePoint2,
                formatTitle(true, resources.getString(R.string.little_toe), 2))
            _1LFOURTHF1Icon.id -> openDialog("_1LFOURTHF1", mRheumatoidTrackers?.jointLeftFourthToePoint1,
                formatTitle(true, resources.getString(R.string.fourth_toe), 1))
            _1LFOURTHF2Icon.id -> openDialog("_1LFOURTHF2", mRheumatoidTrackers?.jointLeftFourthToePoint2,
                formatTitle(true, resources.getString(R.string.fourth_toe), 2))
            _1LMIDDLEF1Icon.id -> openDialog("_1LMIDDLEF1", mRheumatoidTrackers?.jointLeftMiddleToePoint1,
                formatTitle(true, resources.getString(R.string.middle_toe), 1))
            _1LMIDDLEF2Icon.id -> openDialog("_1LMIDDLEF2", mRheumatoidTrackers?.jointLeftMiddleToePoint2,
                formatTitle(true, resources.getString(R.string.middle_toe), 2))
            _1LPOINTERF1Icon.id -> openDialog("_1LPOINTERF1", mRheumatoidTrackers?.jointLeftPointerToePoint1,
                formatTitle(true, resources.getString(R.string.pointer_toe), 1))
            _1LPOINTERF2Icon.id -> openDialog("_1LPOINTERF2", mRheumatoidTrackers?.jointLeftPointerToePoint2,
                formatTitle(true, resources.getString(R.string.pointer_toe), 2))
            _1LBIGF1Icon.id -> openDialog("_1LBIGF1", mRheumatoidTrackers?.jointLeftBigToePoint1,
                formatTitle(true, resources.getString(R.string.big_toe), 1))
            _1LBIGF2Icon.id -> openDialog("_1LBIGF2", mRheumatoidTrackers?.jointLeftBigToePoint2,
                formatTitle(true, resources.getString(R.string.big_toe), 2))

            _1RLITTLEF1Icon.id -> openDialog("_1RLITTLEF1", mRheumatoidTrackers?.jointRightLittleToePoint1,
                formatTitle(false, resources.getString(R.string.little_toe), 1))
            _1RLITTLEF2Icon.id -> openDialog("_1RLITTLEF2", mRheumatoidTrackers?.jointRightLittleToePoint2,
                formatTitle(false, resources.getString(R.string.little_toe), 2))
            _1RFOURTHF1Icon.id -> openDialog("_1RFOURTHF1", mRheumatoidTrackers?.jointRightFourthToePoint1,
                formatTitle(false, resources.getString(R.string.fourth_toe), 1))
            _1RFOURTHF2Icon.id -> openDialog("_1RFOURTHF2", mRheumatoidTrackers?.jointRightFourthToePoint2,
                formatTitle(false, resources.getString(R.string.fourth_toe), 2))
            _1RMIDDLEF1Icon.id -> openDialog("_1RMIDDLEF1", mRheumatoidTrackers?.jointRightMiddleToePoint1,
                formatTitle(false, resources.getString(R.string.middle_toe), 1))
            _1RMIDDLEF2Icon.id -> openDialog("_1RMIDDLEF2", mRheumatoidTrackers?.jointRightMiddleToePoint2,
                formatTitle(false, resources.getString(R.string.middle_toe), 2))
            _1RPOINTERF1Icon.id -> openDialog("_1RPOINTERF1", mRheumatoidTrackers?.jointRightPointerToePoint1,
                formatTitle(false, resources.getString(R.string.pointer_toe), 1))
            _1RPOINTERF2Icon.id -> openDialog("_1RPOINTERF2", mRheumatoidTrackers?.jointRightPointerToePoint2,
                formatTitle(false, resources.getString(R.string.pointer_toe), 2))
            _1RBIGF1Icon.id -> openDialog("_1RBIGF1", mRheumatoidTrackers?.jointRightBigToePoint1,
                formatTitle(false, resources.getString(R.string.big_toe), 1))
            _1RBIGF2Icon.id -> openDialog("_1RBIGF2", mRheumatoidTrackers?.jointRightBigToePoint2,
                formatTitle(false, resources.getString(R.string.big_toe), 2))
        }
    }

    private fun changeRheumatoidTrackers(currentPoint: String, joint: BaseJoint?) {
        // Each key maps to one tracker field. If mRheumatoidTrackers is null, the assignment is
        // skipped and the change is kept only on screen.
        when (currentPoint) {
            "_1LLITTLEF1" -> mRheumatoidTrackers?.jointLeftLittleToePoint1 = joint
            "_1LLITTLEF2" -> mRheumatoidTrackers?.jointLeftLittleToePoint2 = joint
            "_1RPOINTERF1" -> mRheumatoidTrackers?.jointRightPointerToePoint1 = joint
            "_1RPOINTERF2" -> mRheumatoidTrackers?.jointRightPointerToePoint2 = joint
            "_1RFOURTHF1" -> mRheumatoidTrackers?.jointRightFourthToePoint1 = joint
            "_1RFOURTHF2" -> mRheumatoidTrackers?.jointRightFourthToePoint2 = joint
            "_1LMIDDLEF1" -> mRheumatoidTrackers?.jointLeftMiddleToePoint1 = joint
            "_1LMIDDLEF2" -> mRheumatoidTrackers?.jointLeftMiddleToePoint2 = joint
            "_1LPOINTERF1" -> mRheumatoidTrackers?.jointLeftPointerToePoint1 = joint
            "_1LPOINTERF2" -> mRheumatoidTrackers?.jointLeftPointerToePoint2 = joint
            "_1RLITTLEF1" -> mRheumatoidTrackers?.jointRightLittleToePoint1 = joint
            "_1RLITTLEF2" -> mRheumatoidTrackers?.jointRightLittleToePoint2 = joint
            "_1LBIGF1" -> mRheumatoidTrackers?.jointLeftBigToePoint1 = joint
            "_1LBIGF2" -> mRheumatoidTrackers?.jointLeftBigToePoint2 = joint
            "_1RBIGF1" -> mRheumatoidTrackers?.jointRightBigToePoint1 = joint
            "_1RBIGF2" -> mRheumatoidTrackers?.jointRightBigToePoint2 = joint
            "_1RMIDDLEF1" -> mRheumatoidTrackers?.jointRightMiddleToePoint1 = joint
            "_1RMIDDLEF2" -> mRheumatoidTrackers?.jointRightMiddleToePoint2 = joint
            "_1LFOURTHF1" -> mRheumatoidTrackers?.jointLeftFourthToePoint1 = joint
            "_1LFOURTHF2" -> mRheumatoidTrackers?.jointLeftFourthToePoint2 = joint
        }
    }

    // Shows the symptom count on the joint dot, or a plain dot when there are none
    private fun fillDot(
        counter: Int,
        textView: TextView?,
        imageView: ImageView?
    ) {
        // Example: a count of 2 shows "2" over the large point icon; 0 hides the text.
        if (counter > 0) {
            textView?.visibility = View.VISIBLE
            textView?.text = counter.toString()
            imageView?.setImageResource(R.drawable.icon_point_large)
        } else {
            textView?.visibility = View.GONE
            imageView?.setImageResource(R.drawable.white_dot)
        }
    }

    private fun openDialog(
        currentPoint: String,
        joint: BaseJoint?,
        dialogTitle: String
    ) {
        // Requires an attached fragment and a built dialog. The isAdded check stops a fast double
        // tap from showing the same dialog fragment twice.
        if (context != null && mTriggersDialog != null && !mTriggersDialog!!.isAdded) {
            // The list is built in the fixed order pain, swelling, stiffness, warmth; each item
            // starts selected when the joint's stored value converts to true through toBoolean. A
            // null joint passes null to toBoolean.
            val selectedItems: MutableList<SelectableTrigger> = ArrayList()
            val pain: SelectableTrigger = SelectableTrigger(
                Trigger(getString(R.string.pain)),
                joint?.pain.toBoolean()
            )
            val swelling: SelectableTrigger = SelectableTrigger(
                Trigger(getString(R.string.swelling)),
                joint?.swelling.toBoolean()
            )

            val stiffness: SelectableTrigger = SelectableTrigger(
                Trigger(getString(R.string.stiffness)),
                joint?.stiffness.toBoolean()
            )
            val warmth: SelectableTrigger = SelectableTrigger(
                Trigger(getString(R.string.warmth)),
                joint?.warmth.toBoolean()
            )

            selectedItems.add(pain)
            selectedItems.add(swelling)
            selectedItems.add(stiffness)
            selectedItems.add(warmth)
            // Data and title are set on the dialog before show, so the dialog opens with the
            // tapped joint's state and the current point key, which onApply later receives.
            mTriggersDialog?.updateData(currentPoint, selectedItems)
            mTriggersDialog?.updateTitle(dialogTitle)
            // Shown on the activity's fragment manager under a fixed tag. Without an activity
            // nothing is shown, but the dialog data has already been updated.
            activity?.supportFragmentManager?.let { mTriggersDialog?.show(it, TRIGGERS_DIALOG) }
        }
    }

    // joinNo == -1 selects the title without a joint number
    private fun formatTitle(isLeftFoot: Boolean, fingerName: String, joinNo: Int = -1): String {
        // Picks the joint-number string when joinNo is given and the plain toe-name string when it
        // is -1.
        val title: String
        if (isLeftFoot) {
           if (joinNo != -1) {
               title = resources.getString(R.string.left_foot_finger_name_joint_n)
           } else {
               title = resources.getString(R.string.left_foot_finger_name)
           }
        }
        else {
            if (joinNo != -1) {
                title = resources.getString(R.string.right_foot_finger_name_joint_n)
            } else {
                title = resources.getString(R.string.left_foot_finger_name)
            }
        }

        // The toe name and joint number are always both passed; a format string with fewer
        // placeholders ignores the extra argument under Java's formatter.
        return String.format(title, fingerName, joinNo)
    }

    override fun updateSymptomsFromResponse(result: RheumatoidTrackers?) {
        // A non-null result is an existing record: it is painted and later sent as an update. A
        // null result is replaced by a fresh record from the presenter, and the next send is a
        // post.
        mRheumatoidTrackers = result
        if (mRheumatoidTrackers != null) {
            isFirstQuery = false
            fillFigureMap(mRheumatoidTrackers)
        } else {
            isFirstQuery = true
            mRheumatoidTrackers = mPresenter.fillRheumatoidTrackers()
        }
    }

    override fun nextScreen() {
        // Returns through the activity's own back stack when it has one, and otherwise falls back
        // to the normal back press.
        if (mAppActivity.mBackstack != null) {
            mAppActivity.mBackstack?.pop()
        } else {
            activity?.onBackPressed()
        }
    }
}
