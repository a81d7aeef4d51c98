/*
 * Shows a summary of one day's health record and lets the user open an editor for each part of it.
 * The HealthDTO given to newInstance is read back in onCreate and kept in mDTO. Each onResume asks
 * the presenter for that date's symptoms, and the presenter answers through the view callbacks,
 * mainly updateSymptomsFromResponse, which writes the result into mDTO and redraws the joint dots,
 * info fields, mood and stress. Taps either push editor fragments onto the activity's back stack
 * with mDTO, or go through the presenter, which calls back editMedications or onMoodsClicked with
 * the data it holds.
 */
package com.telrivel.ramonitor.ui.editsymptoms

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.BaseJoint
import com.telrivel.common.model.DailyStress
import com.telrivel.common.model.GreatestMood
import com.telrivel.common.model.Medication
import com.telrivel.common.model.Mood
import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs
import com.telrivel.common.ui.mood.MoodFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.view.WeatherView
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.editsymptoms.EditSymptomsModule
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.model.WeatherRM
import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsFragment
import com.telrivel.ramonitor.ui.entermedications.EnterMedicationsFragment
import com.telrivel.ramonitor.ui.footjoints.FootJointsFragment
import com.telrivel.ramonitor.ui.handjoints.HandJointsFragment
import com.telrivel.ramonitor.ui.jointtrouble.JointTroubleFragment
import com.telrivel.ramonitor.ui.mood.MoodFragment
import com.telrivel.ramonitor.ui.othersymptoms.OtherSymptomsFragment
import com.telrivel.ramonitor.ui.othersymptoms.SymptomsEditNoteFragment
import javax.inject.Inject

/**
 * Implements EditSymptomsView so the presenter can drive every screen update, while the fragment
 * itself only reads views and forwards user actions.
 */
class EditSymptomsFragment : BaseMvpFragment<EditSymptomsView, EditSymptomsPresenter>(), EditSymptomsView {

    /**
     * Filled by the Dagger component in injectPresenter; createPresenter hands this same instance
     * to the MVP base class.
     */
    @Inject
    lateinit var mPresenter: EditSymptomsPresenter

    /**
     * The record being shown; it is replaced field by field when the presenter delivers fresh
     * data, and every editor screen pushed from here receives this object.
     */
    private var mDTO: HealthDTO? = null

    /**
     * Set on the first touch of the menstruation switch; until then, checked changes made from
     * code are not forwarded to the presenter.
     */
    var mIsMenstruationSwitchTouched = false

    /**
     * Relies on injectPresenter having run first; reading the lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun createPresenter(): EditSymptomsPresenter {
        return mPresenter
    }

    override fun injectPresenter() {
        // Builds a subcomponent with EditSymptomsModule, which takes the hosting Activity, and
        // injects mPresenter into this fragment.
        RmApplication.appComponent.plus(EditSymptomsModule(activity as Activity)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Keeps the instance, and so mDTO, across configuration changes, so the DTO is not read
        // from the arguments again.
        retainInstance = true
        if (arguments != null) {
            // Reads the object stored by newInstance under ARG_DTO; when no arguments exist, mDTO
            // stays null and the later lookups fall back to their null paths.
            mDTO = arguments?.getSerializable(ARG_DTO) as HealthDTO?
        }
    }

    override fun onResume() {
        super.onResume()
        // An unparsable or null measurement date yields null, so the date label is then left
        // untouched.
        val jodaDate = BaseUtils.getDateFromStringDateResponse(mDTO?.measurementDate)
        if (jodaDate != null) {
            val tvDate = requireView().findViewById<TextView>(R.id.tv_date)
            tvDate?.text = BaseUtils.getHomeTitleFromDate(jodaDate)
            mAppActivity.setTitle(R.string.title_summary)
        }
        // Runs on every resume, so changes made in an editor screen show up when the user returns;
        // the answer comes back through updateSymptomsFromResponse.
        mPresenter.getSymptoms(mDTO?.measurementDate)
    }

    /**
     * Whatever text is passed in, the activity title is set to the summary string resource.
     */
    override fun setTitle(title: String) {
        mAppActivity.setTitle(R.string.title_summary)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_symptoms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_edit_symptoms, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.edit_date -> {
                // The presenter handles date editing; this fragment only forwards the menu tap.
                mPresenter.onEditTimeClicked()
                true
            }
            R.id.action_calendar -> {
                // Pops this screen off the activity's back stack; nothing happens when the
                // activity has no back stack.
                mAppActivity.mBackstack?.pop()
                true
            }
            R.id.delete -> {
                // Deletion goes through the presenter; any navigation afterwards happens through
                // its view callbacks, such as returnToPreviousScreen.
                mPresenter.deleteSymptoms()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Must run after the layout is inflated, since every lookup goes through requireView(); the
     * listeners capture the field mDTO, not its current value, so each tap uses the record as
     * updated by the latest response.
     */
    private fun initClickListeners() {
        requireView().findViewById<View>(R.id.body)?.setOnClickListener {
            // The true flag is passed to each section editor opened from this screen.
            mAppActivity.mBackstack?.push(JointTroubleFragment.newInstance(mDTO, true))
        }
        requireView().findViewById<LinearLayout>(R.id.openAbilityFragment)?.setOnClickListener {
            mAppActivity.mBackstack?.push(AbilityToFunctionsFragment.newInstance(mDTO, true))
        }
        requireView().findViewById<LinearLayout>(R.id.openOSymptomsFragment)?.setOnClickListener {
            mAppActivity.mBackstack?.push(OtherSymptomsFragment.newInstance(mDTO, true))
        }
        // The update is requested through the presenter, which leaves the screen once it has
        // answered.
        requireView().findViewById<Button>(R.id.updateButton)?.setOnClickListener {
            mPresenter.updateSymptomsQuietly(true)
        }
        // Unlike the other lookups, this one has no safe call, so a layout without editNoteButton
        // throws here.
        requireView().findViewById<ImageView>(R.id.editNoteButton).setOnClickListener {
            if (mAppActivity.mBackstack != null)
                // Only the trackers part of the DTO is handed to the note editor; nothing is
                // pushed when mDTO or its trackers are null only in the sense that null is passed
                // on.
                mAppActivity.mBackstack!!.push(SymptomsEditNoteFragment.newInstance(mDTO?.rheumatoidTrackers))
        }

        requireView().findViewById<LinearLayout>(R.id.openMedsFragment)?.setOnClickListener {
            mPresenter.onEditMedicationsClicked()
        }
        requireView().findViewById<ConstraintLayout>(R.id.cl_mood)?.setOnClickListener {
            mPresenter.onMoodsClicked()
        }
        requireView().findViewById<View>(R.id.viewLeftHand)?.setOnClickListener {
            // The hand editor takes a literal title string plus the whole DTO; the same fragment
            // class serves both hands.
            mAppActivity.mBackstack?.push(HandJointsFragment.newInstance("Joints of left hand", mDTO))
        }
        requireView().findViewById<View>(R.id.rightHand)?.setOnClickListener {
            mAppActivity.mBackstack?.push(HandJointsFragment.newInstance("Joints of right hand", mDTO))
        }
        requireView().findViewById<View>(R.id.viewLeftFoot)?.setOnClickListener {
            // The boolean tells FootJointsFragment which foot to show: true for left here, false
            // for right below.
            mAppActivity.mBackstack?.push(FootJointsFragment.newInstance(mDTO, true))
        }
        requireView().findViewById<View>(R.id.rightFoot)?.setOnClickListener {
            mAppActivity.mBackstack?.push(FootJointsFragment.newInstance(mDTO, false))
        }

        // Marks the interaction as user-driven before the switch handles the touch. The listener
        // returns what callOnClick returns, and under Android's touch contract a true result
        // consumes the event.
        requireView().findViewById<SwitchCompat>(R.id.switch_menstruation)?.setOnTouchListener { _, _ ->
            mIsMenstruationSwitchTouched = true
            requireView().findViewById<SwitchCompat>(R.id.switch_menstruation).callOnClick()
        }
        requireView().findViewById<SwitchCompat>(R.id.switch_menstruation)?.setOnCheckedChangeListener { _, isChecked ->
            if (mIsMenstruationSwitchTouched) {
                mPresenter.onChangeMenstruation(isChecked)
                mIsMenstruationSwitchTouched = true
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_stress_level)?.setOnClickListener {
            // The presenter decides how the stress level is edited; it may answer through
            // setStressLevel.
            mPresenter.onChangeStressLevelClicked()
        }
    }

    /**
     * Called by the presenter after onEditMedicationsClicked. It opens the shared medications
     * editor with this app's subclass, the record id and date, and the current medication list,
     * which may be null.
     */
    override fun editMedications(dtoId: Long, medications: ArrayList<Medication>?, date: String) {
        mAppActivity.mBackstack?.push(EnterMedicationsFragmentAbs.newInstance(EnterMedicationsFragment::class.java, dtoId, date, false, true, medications))
    }

    /**
     * Falls back to the activity's back handling when no custom back stack exists.
     */
    override fun returnToPreviousScreen() {
        if (mAppActivity.mBackstack != null)
            mAppActivity.mBackstack!!.pop()
        else
            activity?.onBackPressed()
    }

    /**
     * Called with the presenter's answer. A non-null result is copied into mDTO so later taps pass
     * the fresh data on, and isDefaultPreventive is reset to 0 on the stored trackers. Mood and
     * stress are redrawn even for a null result, so they then show their empty state.
     */
    override fun updateSymptomsFromResponse(result: RheumatoidTrackers?) {
        if (result != null) {
            mDTO?.rheumatoidTrackers = result
            mDTO?.measurementDate = result.date
            mDTO?.mWeatherRM = result.weather
            mDTO?.rheumatoidTrackers?.isDefaultPreventive = 0

            initializePoints(result)
            fillInfoFields(result)
        }

        // Runs outside the null check, so a null result reaches initializeMoodView with a null
        // mood.
        initializeMoodView(result?.moods)
        initializeStressView(result?.dailyStress)
    }

    /**
     * Only a date the parser accepts reaches setTitle.
     */
    private fun updateTitle(result: RheumatoidTrackers?) {
        val jodaDate = BaseUtils.getDateFromStringDateResponse(result?.date)
        if (jodaDate != null) {
            setTitle(BaseUtils.getHomeTitleFromDate(jodaDate))
        }
    }

    /**
     * Shows the given level through the same format string used for the mood value.
     */
    override fun setStressLevel(value: Int) {
        requireView().findViewById<TextView>(R.id.tv_value_stress_level)?.text =
                String.format(getString(R.string.mood_format), value)
    }

    /**
     * A null weather leaves the widget as it was and keeps the old weather in mDTO.
     */
    override fun initWeatherView(weather: WeatherRM?) {
        if (weather == null) return
        // Humidity arrives as a fraction and is scaled to percent, e.g. 0.65 becomes 65.0, shown
        // as 65; a missing value counts as 0. Temperature is truncated by toInt, so 21.7 shows as
        // 21.
        val humidity = (weather.humidity ?: 0.0) * 100.0
        requireView().findViewById<WeatherView?>(R.id.weather_view)?.initWeatherView(
                String.format(getString(R.string.degree_format), weather.temperature?.toInt() ?: 0),
                String.format(getString(R.string.percent_format), humidity.toInt()),
                String.format(getString(R.string.pressure_format), weather.pressure?.toInt()),
                BaseUtils.getWeatherIcon(weather.icon),
                BaseUtils.getPressureFullStatus(activity, weather.pressure?.toFloat() ?: 0f),
                BaseUtils.getPressureColorRes(activity, weather.pressure?.toFloat() ?: 0f),
                BaseUtils.getHumidityStatus(activity, humidity.toFloat()),
                BaseUtils.getHumidityColorRes(activity, humidity.toFloat()))
        // Stored so the weather travels with the DTO to screens opened later.
        mDTO?.mWeatherRM = weather
    }

    override fun weatherPermissionsDenied() {
    }

    /**
     * GONE, not INVISIBLE, so the layout closes the gap when the period row is hidden.
     */
    override fun setMenstruationVisibility(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<LinearLayout>(R.id.ll_menstrual_period).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_menstrual_period).visibility = View.GONE
        }
    }

    /**
     * Called by the presenter after onMoodsClicked; a null tracker means nothing opens.
     */
    override fun onMoodsClicked(tracker: RheumatoidTrackers?) {
        val date = BaseUtils.getDateFromStringDateResponse(mDTO?.measurementDate)
        // A missing or unparsable date gives millis 0, the epoch, which is never today, so the
        // mood screen then opens with isToday false.
        val isToday = DateUtils.isToday(date?.millis ?: 0)
        if (tracker != null) {
            mAppActivity.mBackstack?.push(MoodFragmentAbs.newInstance(MoodFragment::class.java, false, true, isToday, tracker))
        }
    }

    /**
     * Opens the system details screen for this app's package in a new task that is kept out of
     * history and recents.
     */
    private fun showSettings() {
        val i = Intent()
        i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        i.addCategory(Intent.CATEGORY_DEFAULT)
        i.data = Uri.parse("package:${activity?.packageName}")
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity?.startActivity(i)
    }

    /**
     * GreatestMood picks one mood to show; a value above 0 shows its icon, background, value and
     * name. Otherwise the value is hidden, while the name and icon still come from the computed
     * mood and the background is left as it was.
     */
    private fun initializeMoodView(mood: Mood?) {
        val greatestMood = GreatestMood().calculateGreatestMood(mood)
        if (greatestMood.value > 0) {
            requireView().findViewById<ImageView>(R.id.iv_mood_icon)?.setImageResource(greatestMood.drawableRes)
            requireView().findViewById<ImageView>(R.id.iv_mood_icon)?.setBackgroundResource(greatestMood.backgroundRes)
            requireView().findViewById<TextView>(R.id.tv_mood_value)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_mood_value)?.text = String.format(getString(R.string.mood_format), greatestMood.value)
            requireView().findViewById<TextView>(R.id.tv_description_of_mood)?.text = getString(greatestMood.moodName)
        } else {
            requireView().findViewById<TextView>(R.id.tv_mood_value)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_description_of_mood)?.text = getString(greatestMood.moodName)
            requireView().findViewById<ImageView>(R.id.iv_mood_icon)?.setImageResource(greatestMood.drawableRes)
        }
    }

    /**
     * A missing DailyStress shows 0; otherwise averageStress is truncated, so 3.8 shows as 3.
     */
    private fun initializeStressView(dailyStress: DailyStress?) {
        if (dailyStress == null) {
            requireView().findViewById<TextView>(R.id.tv_value_stress_level).text = String.format(getString(R.string.mood_format), 0.toString())
        } else {
            requireView().findViewById<TextView>(R.id.tv_value_stress_level).text = String.format(getString(R.string.mood_format), dailyStress.averageStress.toInt().toString())
        }
    }

    /**
     * Each helper paints one group of dots, and the order of the calls does not matter since they
     * touch separate views.
     */
    private fun initializePoints(rt: RheumatoidTrackers) {
        initializeBodyPoints(rt)
        initializeRightHand(rt)
        initializeLeftHand(rt)
        initializeLeftFoot(rt)
        initializeRightFoot(rt)
    }

    /**
     * Large joints: seven, each on both sides, with one dot per joint. The wrist dots read the
     * jointHand fields.
     */
    private fun initializeBodyPoints(rt: RheumatoidTrackers) {
        setImageOfPoint(requireView().findViewById(R.id.cervicalIcon), isChecked(rt.jointCervical))
        setImageOfPoint(requireView().findViewById(R.id.shoulderLIcon), isChecked(rt.jointShoulderLeft))
        setImageOfPoint(requireView().findViewById(R.id.shoulderRIcon), isChecked(rt.jointShoulderRight))
        setImageOfPoint(requireView().findViewById(R.id.lumbarIcon), isChecked(rt.jointLumbar))
        setImageOfPoint(requireView().findViewById(R.id.elbowLIcon), isChecked(rt.jointElbowLeft))
        setImageOfPoint(requireView().findViewById(R.id.elbowRIcon), isChecked(rt.jointElbowRight))
        setImageOfPoint(requireView().findViewById(R.id.hipLIcon), isChecked(rt.jointHipLeft))
        setImageOfPoint(requireView().findViewById(R.id.hipRIcon), isChecked(rt.jointHipRight))
        setImageOfPoint(requireView().findViewById(R.id.wristLIcon), isChecked(rt.jointHandLeft))
        setImageOfPoint(requireView().findViewById(R.id.wristRIcon), isChecked(rt.jointHandRight))
        setImageOfPoint(requireView().findViewById(R.id.kneeLIcon), isChecked(rt.jointKneeLeft))
        setImageOfPoint(requireView().findViewById(R.id.kneeRIcon), isChecked(rt.jointKneeRight))
        setImageOfPoint(requireView().findViewById(R.id.ankleLIcon), isChecked(rt.jointAnkleLeft))
        setImageOfPoint(requireView().findViewById(R.id.ankleRIcon), isChecked(rt.jointAnkleRight))
    }

    /**
     * Five fingers with three points each, 15 dots; the view ids follow finger number then point
     * number.
     */
    private fun initializeRightHand(rt: RheumatoidTrackers) {
        setImageOfPoint(requireView().findViewById(R.id._1RF1Icon), isChecked(rt.jointHandRightFinger1Point1))
        setImageOfPoint(requireView().findViewById(R.id._1RF2Icon), isChecked(rt.jointHandRightFinger1Point2))
        setImageOfPoint(requireView().findViewById(R.id._1RF3Icon), isChecked(rt.jointHandRightFinger1Point3))
        setImageOfPoint(requireView().findViewById(R.id._2RF1Icon), isChecked(rt.jointHandRightFinger2Point1))
        setImageOfPoint(requireView().findViewById(R.id._2RF2Icon), isChecked(rt.jointHandRightFinger2Point2))
        setImageOfPoint(requireView().findViewById(R.id._2RF3Icon), isChecked(rt.jointHandRightFinger2Point3))
        setImageOfPoint(requireView().findViewById(R.id._3RF1Icon), isChecked(rt.jointHandRightFinger3Point1))
        setImageOfPoint(requireView().findViewById(R.id._3RF2Icon), isChecked(rt.jointHandRightFinger3Point2))
        setImageOfPoint(requireView().findViewById(R.id._3RF3Icon), isChecked(rt.jointHandRightFinger3Point3))
        setImageOfPoint(requireView().findViewById(R.id._4RF1Icon), isChecked(rt.jointHandRightFinger4Point1))
        setImageOfPoint(requireView().findViewById(R.id._4RF2Icon), isChecked(rt.jointHandRightFinger4Point2))
        setImageOfPoint(requireView().findViewById(R.id._4RF3Icon), isChecked(rt.jointHandRightFinger4Point3))
        setImageOfPoint(requireView().findViewById(R.id._5RF1Icon), isChecked(rt.jointHandRightFinger5Point1))
        setImageOfPoint(requireView().findViewById(R.id._5RF2Icon), isChecked(rt.jointHandRightFinger5Point2))
        setImageOfPoint(requireView().findViewById(R.id._5RF3Icon), isChecked(rt.jointHandRightFinger5Point3))
    }

    private fun initializeLeftHand(rt: RheumatoidTrackers) {
        setImageOfPoint(requireView().findViewById(R.id._1LF1Icon), isChecked(rt.jointHandLeftFinger1Point1))
        setImageOfPoint(requireView().findViewById(R.id._1LF2Icon), isChecked(rt.jointHandLeftFinger1Point2))
        setImageOfPoint(requireView().findViewById(R.id._1LF3Icon), isChecked(rt.jointHandLeftFinger1Point3))
        setImageOfPoint(requireView().findViewById(R.id._2LF1Icon), isChecked(rt.jointHandLeftFinger2Point1))
        setImageOfPoint(requireView().findViewById(R.id._2LF2Icon), isChecked(rt.jointHandLeftFinger2Point2))
        setImageOfPoint(requireView().findViewById(R.id._2LF3Icon), isChecked(rt.jointHandLeftFinger2Point3))
        setImageOfPoint(requireView().findViewById(R.id._3LF1Icon), isChecked(rt.jointHandLeftFinger3Point1))
        setImageOfPoint(requireView().findViewById(R.id._3LF2Icon), isChecked(rt.jointHandLeftFinger3Point2))
        setImageOfPoint(requireView().findViewById(R.id._3LF3Icon), isChecked(rt.jointHandLeftFinger3Point3))
        setImageOfPoint(requireView().findViewById(R.id._4LF1Icon), isChecked(rt.jointHandLeftFinger4Point1))
        setImageOfPoint(requireView().findViewById(R.id._4LF2Icon), isChecked(rt.jointHandLeftFinger4Point2))
        setImageOfPoint(requireView().findViewById(R.id._4LF3Icon), isChecked(rt.jointHandLeftFinger4Point3))
        setImageOfPoint(requireView().findViewById(R.id._5LF1Icon), isChecked(rt.jointHandLeftFinger5Point1))
        setImageOfPoint(requireView().findViewById(R.id._5LF2Icon), isChecked(rt.jointHandLeftFinger5Point2))
        setImageOfPoint(requireView().findViewById(R.id._5LF3Icon), isChecked(rt.jointHandLeftFinger5Point3))
    }

    /**
     * Five toes with two points each, 10 dots per foot.
     */
    private fun initializeLeftFoot(rt: RheumatoidTrackers) {
        setImageOfPoint(requireView().findViewById(R.id._1LBIGF1Icon), isChecked(rt.jointLeftBigToePoint1))
        setImageOfPoint(requireView().findViewById(R.id._1LBIGF2Icon), isChecked(rt.jointLeftBigToePoint2))
        setImageOfPoint(requireView().findViewById(R.id._1LPOINTERF1Icon), isChecked(rt.jointLeftPointerToePoint1))
        setImageOfPoint(requireView().findViewById(R.id._1LPOINTERF2Icon), isChecked(rt.jointLeftPointerToePoint2))
        setImageOfPoint(requireView().findViewById(R.id._1LMIDDLEF1Icon), isChecked(rt.jointLeftMiddleToePoint1))
        setImageOfPoint(requireView().findViewById(R.id._1LMIDDLEF2Icon), isChecked(rt.jointLeftMiddleToePoint2))
        setImageOfPoint(requireView().findViewById(R.id._1LFOURTHF1Icon), isChecked(rt.jointLeftFourthToePoint1))
        setImageOfPoint(requireView().findViewById(R.id._1LFOURTHF2Icon), isChecked(rt.jointLeftFourthToePoint2))
        setImageOfPoint(requireView().findViewById(R.id._1LLITTLEF1Icon), isChecked(rt.jointLeftLittleToePoint1))
        setImageOfPoint(requireView().findViewById(R.id._1LLITTLEF2Icon), isChecked(rt.jointLeftLittleToePoint2))
    }

    private fun initializeRightFoot(rt: RheumatoidTrackers) {
        setImageOfPoint(requireView().findViewById(R.id._1RBIGF1Icon), isChecked(rt.jointRightBigToePoint1))
        setImageOfPoint(requireView().findViewById(R.id._1RBIGF2Icon), isChecked(rt.jointRightBigToePoint2))
        setImageOfPoint(requireView().findViewById(R.id._1RPOINTERF1Icon), isChecked(rt.jointRightPointerToePoint1))
        setImageOfPoint(requireView().findViewById(R.id._1RPOINTERF2Icon), isChecked(rt.jointRightPointerToePoint2))
        setImageOfPoint(requireView().findViewById(R.id._1RMIDDLEF1Icon), isChecked(rt.jointRightMiddleToePoint1))
        setImageOfPoint(requireView().findViewById(R.id._1RMIDDLEF2Icon), isChecked(rt.jointRightMiddleToePoint2))
        setImageOfPoint(requireView().findViewById(R.id._1RFOURTHF1Icon), isChecked(rt.jointRightFourthToePoint1))
        setImageOfPoint(requireView().findViewById(R.id._1RFOURTHF2Icon), isChecked(rt.jointRightFourthToePoint2))
        setImageOfPoint(requireView().findViewById(R.id._1RLITTLEF1Icon), isChecked(rt.jointRightLittleToePoint1))
        setImageOfPoint(requireView().findViewById(R.id._1RLITTLEF2Icon), isChecked(rt.jointRightLittleToePoint2))
    }

    /**
     * A missing view is skipped; a marked joint gets the large point icon and any other joint the
     * white dot.
     */
    private fun setImageOfPoint(iv: ImageView?, isChecked: Boolean) {
        iv?.setImageResource(if (isChecked) R.drawable.icon_point_large else R.drawable.white_dot)
    }

    private fun fillInfoFields(rt: RheumatoidTrackers) {
        //Read Dressing, Arising, Walking, Eating and etc. information block on Edit Symptoms View
        var functionsInfoText = ""
        if (rt.functionDressing > 0) {
            functionsInfoText += "${getString(R.string.dressing)}, "
        }
        if (rt.functionArising > 0) {
            functionsInfoText += "${getString(R.string.arising)}, "
        }
        if (rt.functionWalking > 0) {
            functionsInfoText += "${getString(R.string.walking)}, "
        }
        if (rt.functionEating > 0) {
            functionsInfoText += "${getString(R.string.eating)}, "
        }
        if (rt.functionHygiene > 0) {
            functionsInfoText += "${getString(R.string.hygiene)}, "
        }
        if (rt.functionReach > 0) {
            functionsInfoText += "${getString(R.string.reach)}, "
        }
        if (rt.functionGrip > 0) {
            functionsInfoText += "${getString(R.string.grip)}, "
        }
        if (rt.functionActivities > 0) {
            functionsInfoText += "${getString(R.string.activities)}, "
        }
        // Empty means no function was above 0, so the "none" string is shown instead.
        if (functionsInfoText.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.abilityInfoField).text = functionsInfoText.substring(0, functionsInfoText.length - 2)
        } else {
            requireView().findViewById<TextView>(R.id.abilityInfoField).setText(R.string.none)
        }

        //Read Medications information block on Edit Symptoms View
        val medicationsInfoText = mPresenter.formatMedications(rt)
        if (!TextUtils.isEmpty(medicationsInfoText)) {
            requireView().findViewById<TextView>(R.id.medsInfoField).text = medicationsInfoText
        } else {
            requireView().findViewById<TextView>(R.id.medsInfoField).setText(R.string.none)
        }

        //Read O.Symptoms information block on Edit Symptoms View
        var oSymptomsInfoText = ""
        if (rt.symptomFatigue > 0) {
            oSymptomsInfoText += "${getString(R.string.fatigue)}, "
        }
        if (rt.symptomFever > 0) {
            oSymptomsInfoText += "${getString(R.string.fever)}, "
        }
        if (rt.symptomChills > 0) {
            oSymptomsInfoText += "${getString(R.string.chills)}, "
        }
        if (rt.symptomMalaise > 0) {
            oSymptomsInfoText += "${getString(R.string.malaise)}, "
        }
        if (oSymptomsInfoText.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.oSymptomsInfoField).text = oSymptomsInfoText.substring(0, oSymptomsInfoText.length - 2)
        } else {
            requireView().findViewById<TextView>(R.id.oSymptomsInfoField).setText(R.string.none)
        }

        //Read Note information block on Edit Symptoms View
        if (rt.note != null && rt.note!!.body.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.noteBodyField).text = rt.note!!.body
            requireView().findViewById<TextView>(R.id.noteBodyField).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.noteBodyField).visibility = View.GONE
        }

        val cbMestruation = requireView().findViewById<SwitchCompat>(R.id.switch_menstruation)
        // Setting isChecked only when the stored value (1 means on) differs avoids firing the
        // checked-change listener for a value that is already shown.
        if (cbMestruation.isChecked != (rt.menstruation == 1)) {
            requireView().findViewById<SwitchCompat>(R.id.switch_menstruation).isChecked = rt.menstruation == 1
        }

        // Runs last, after all fields are filled, using the date carried in the response.
        updateTitle(rt)
    }

    /**
     * A joint is marked when any of pain, swelling, stiffness or warmth is above 0. A null joint
     * or null fields count as 0, so {pain 0, swelling 2} is marked and null is not.
     */
    private fun isChecked(baseJoint: BaseJoint?): Boolean {
        var isChecked: Boolean = (baseJoint?.pain ?: 0) > 0
        isChecked = isChecked || (baseJoint?.swelling ?: 0) > 0
        isChecked = isChecked || (baseJoint?.stiffness ?: 0) > 0
        isChecked = isChecked || (baseJoint?.warmth ?: 0) > 0
        return isChecked
    }

    companion object {
        private const val ARG_DTO = "arg_dto"

        /**
         * Stores the DTO as a Serializable under ARG_DTO; a null DTO is allowed and leaves mDTO
         * null after onCreate.
         */
        fun newInstance(mDTO: HealthDTO?): EditSymptomsFragment {
            val fragment = EditSymptomsFragment()
            val args = Bundle()
            args.putSerializable(ARG_DTO, mDTO)
            fragment.arguments = args
            return fragment
        }
    }
}
