/*
 * Embeds a Caldroid month grid under a header of its own and shows the chosen day's record below
 * it. Header arrows, date taps and the add and edit buttons all go to SymptomForDayPresenter; the
 * view methods then repaint the header, the day backgrounds, the summary and the as-needed
 * medication list. mSymptom is the state the two share: initSymptomView sets it and the buttons
 * hand it back. Adding or editing pushes JointTroubleFragment or EditSymptomsFragment on the
 * activity's back stack.
 */
package com.telrivel.ramonitor.ui.symptomforday

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.roomorama.caldroid.CaldroidFragment
import com.roomorama.caldroid.CaldroidListener
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Medication
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.symptomforday.SymptomForDayModule
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.ui.editsymptoms.EditSymptomsFragment
import com.telrivel.ramonitor.ui.jointtrouble.JointTroubleFragment
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Calendar of the logged days (each day coloured by its worst severity), with the summary of the
 * chosen day below it and a button to record symptoms for that day or to edit what it holds.
 */
class SymptomForDayFragment : BaseMvpFragment<SymptomForDayView, SymptomForDayPresenter>(), SymptomForDayView {

    @Inject
    lateinit var mPresenter: SymptomForDayPresenter

    /**
     * Survives view re-creation with the retained instance, so the calendar is built once.
     */
    private var mCaldroid: CaldroidFragment? = null
    /**
     * Last day record given to initSymptomView; null when the chosen day has none.
     */
    private var mSymptom: RheumatoidTrackers? = null

    companion object {
        fun newInstance(): SymptomForDayFragment = SymptomForDayFragment()
    }

    override fun createPresenter(): SymptomForDayPresenter = mPresenter

    override fun injectPresenter() {
        RmApplication.appComponent.plus(SymptomForDayModule()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.symptom_for_day_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_symptom_for_day, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCalendar()
        view.findViewById<View>(R.id.iv_previous_month).setOnClickListener { mPresenter.onPreviousMonthClicked() }
        view.findViewById<View>(R.id.iv_next_month).setOnClickListener { mPresenter.onNextMonthClicked() }
        view.findViewById<View>(R.id.iv_previous_year).setOnClickListener { mPresenter.onPreviousYearClicked() }
        view.findViewById<View>(R.id.iv_next_year).setOnClickListener { mPresenter.onNextYearClicked() }
        // The lambdas read mSymptom when clicked, so they pass the latest record, not the one
        // present at wiring time.
        view.findViewById<Button>(R.id.btn_add_symptoms).setOnClickListener { mPresenter.onAddSymptomsClicked(mSymptom) }
        view.findViewById<Button>(R.id.btn_edit_symptoms).setOnClickListener { mPresenter.onEditSymptomsClicked(mSymptom) }

        // Runs on every view creation, so the calendar is cleared and refilled after coming back
        // from a pushed screen.
        mPresenter.refreshDateView()
        mPresenter.clearDates()
        mPresenter.fillCalendar()
        mPresenter.getSymptomNow()
    }

    /**
     * Caldroid draws the month grid only; the month and year header with its arrows belongs to this
     * screen and is driven by the presenter.
     */
    private fun initCalendar() {
        // Kept by the child fragment manager when the view is made again (back from a pushed screen).
        if (mCaldroid != null) return
        val caldroid = CaldroidFragment()
        val today = Calendar.getInstance()
        val args = Bundle()
        // Calendar.MONTH counts from 0, so March (2) becomes 3.
        args.putInt(CaldroidFragment.MONTH, today.get(Calendar.MONTH) + 1)
        args.putInt(CaldroidFragment.YEAR, today.get(Calendar.YEAR))
        args.putBoolean(CaldroidFragment.SHOW_NAVIGATION_ARROWS, false)
        // Six rows each month keep the grid's height the same from month to month.
        args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true)
        caldroid.arguments = args
        // Days after today cannot be selected.
        caldroid.setMaxDate(today.time)
        caldroid.caldroidListener = object : CaldroidListener() {
            override fun onSelectDate(date: Date, view: View) {
                mPresenter.onSelectDate(date)
            }

            override fun onChangeMonth(month: Int, year: Int) {
                mPresenter.onMonthChanged(month, year)
            }

            override fun onCaldroidViewCreated() {
                caldroid.monthTitleTextView?.visibility = View.GONE
            }
        }
        // The commit is asynchronous, so Caldroid's view may not exist yet; calendarWithView
        // covers that gap.
        childFragmentManager.beginTransaction().replace(R.id.fl_calendar, caldroid).commit()
        mCaldroid = caldroid
    }

    /**
     * Caldroid's pager and grids exist only once its view is created.
     */
    private fun calendarWithView(): CaldroidFragment? = mCaldroid?.takeIf { it.view != null }

    //  - SymptomForDayView implementation

    override fun setDateTitle(dateStr: String) {
        view?.findViewById<TextView>(R.id.tv_date_title)?.text = dateStr
    }

    override fun initSymptomView(symptom: RheumatoidTrackers?) {
        // Stored before the view check, so the buttons use the newest record even when no view
        // exists.
        mSymptom = symptom
        val root = view ?: return
        val summary = root.findViewById<TextView>(R.id.tv_day_summary)
        if (symptom == null) {
            summary.setText(R.string.symptom_for_day_empty)
            root.findViewById<LinearLayout>(R.id.ll_as_needed_medications).removeAllViews()
        } else {
            val lines = mutableListOf(
                getString(R.string.symptom_for_day_functions, symptom.countOfAbilityTuFunctions),
                getString(R.string.symptom_for_day_medications, symptom.countOfMedications)
            )
            // A note line is added only when the note has a non-empty body.
            symptom.note?.body?.takeIf { it.isNotEmpty() }?.let {
                lines.add(getString(R.string.symptom_for_day_note, it))
            }
            summary.text = lines.joinToString("\n")
        }
        // Only one of the two buttons is shown: add for an empty day, edit otherwise.
        root.findViewById<Button>(R.id.btn_add_symptoms).visibility = if (symptom == null) View.VISIBLE else View.GONE
        root.findViewById<Button>(R.id.btn_edit_symptoms).visibility = if (symptom == null) View.GONE else View.VISIBLE
    }

    override fun initializeAsNeededMedications(medications: List<Medication?>) {
        val container = view?.findViewById<LinearLayout>(R.id.ll_as_needed_medications) ?: return
        container.removeAllViews()
        // Null entries are skipped.
        medications.filterNotNull().forEach { medication ->
            container.addView(TextView(requireContext()).apply { text = medication.name })
        }
    }

    override fun setNextButtonEnabled(isMonthEnabled: Boolean, isYearEnabled: Boolean) {
        val root = view ?: return
        root.findViewById<View>(R.id.iv_next_month).apply {
            isEnabled = isMonthEnabled
            // A disabled arrow is also faded to 0.3 alpha.
            alpha = if (isMonthEnabled) 1f else 0.3f
        }
        root.findViewById<View>(R.id.iv_next_year).apply {
            isEnabled = isYearEnabled
            alpha = if (isYearEnabled) 1f else 0.3f
        }
    }

    override fun moveCalendarToDate(date: Date) {
        calendarWithView()?.moveToDate(date)
    }

    override fun fillCalendarDates(dates: Map<Date?, Drawable?>) {
        // Each entry goes through setCalendarDate, so null dates are skipped and null drawables
        // clear the day.
        dates.forEach { (date, drawable) -> setCalendarDate(drawable, date) }
    }

    override fun setCalendarDate(drawable: Drawable?, date: Date?) {
        date ?: return
        if (drawable != null) {
            // Works on mCaldroid directly, before its view exists; refreshCalendarView redraws the
            // grid with the new backgrounds.
            mCaldroid?.setBackgroundDrawableForDate(drawable, date)
        } else {
            mCaldroid?.clearBackgroundDrawableForDate(date)
        }
    }

    override fun refreshCalendarView() {
        calendarWithView()?.refreshView()
    }

    override fun onStartSymptomClicked(healthDTO: HealthDTO) {
        // Nothing happens when the activity has no back stack.
        mAppActivity.mBackstack?.push(JointTroubleFragment.newInstance(healthDTO))
    }

    override fun onEditSymptomClicked(healthDTO: HealthDTO) {
        mAppActivity.mBackstack?.push(EditSymptomsFragment.newInstance(healthDTO))
    }

    //  - End SymptomForDayView implementation
}
