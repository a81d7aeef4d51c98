/*
 * Drives a calendar screen of daily rheumatoid symptom records. It fetches per-day summaries for a
 * date range, turns each one into a calendar cell drawable, and loads the full record of whichever
 * day the user picks. Cells live in two date-keyed maps, one holding the normal look and one the
 * highlighted look, while the selected day is kept as a pair of its date and normal drawable so
 * the highlight can be swapped back when the selection moves. Loading a day's record may start a
 * second request for the user's medications, which are merged and filtered before they reach the
 * view. Network work runs on the io scheduler, results arrive on the main thread, and every view
 * call is guarded by ifViewAttached.
 */
package com.telrivel.ramonitor.ui.symptomforday

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Pair
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.Medication
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.network.entity.CalendarRheimatoidResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Presenter whose state lives only in the fields below; the constructor supplies resources for the
 * cell drawables and the two API clients used for requests.
 */
class SymptomForDayPresenter @Inject constructor(private val resources: Resources,
                                                 private val api: RmApi,
                                                 private val commonApi: CommonApi,
                                                 private val prefs: SharedPrefersUtils
) : BaseRxPresenter<SymptomForDayView>() {

    /**
     * Range sent to getCalendarRheumatoid, as strings from BaseUtils.getStringDateResponse; set at
     * construction and replaced by onMonthChanged.
     */
    private var mDateFrom: String
    private var mDateTo: String
    /**
     * Day whose full record is loaded; only onSelectDate changes it, so it starts as the
     * construction moment.
     */
    private var mChoosenDate: DateTime
    /**
     * Month shown in the title and used to enable the forward buttons; its day and time of day
     * come from construction until onMonthChanged resets it to the 1st.
     */
    private var mDateLabel: DateTime
    /**
     * Date to the normal drawable of each cell, except the selected day, whose entry holds its
     * highlighted drawable; entries pile up across ranges until clearDates.
     */
    private var mCalendarDates: HashMap<Date?, Drawable?>
    /**
     * Date to highlighted drawable for every dated day returned by the calendar request, read when
     * that day becomes selected.
     */
    private var mCalendarCurrentDates: HashMap<Date?, Drawable?>
    /**
     * Selected day plus the normal drawable to put back when the selection moves; it starts as now
     * with the today shape.
     */
    private var mLastSelectedDate: Pair<Date?, Drawable?>?

    init {
        mChoosenDate = DateTime()
        mDateLabel = DateTime()
        // If construction happens on the 15th of month M, from is the 15th of M-2, so mDateFrom
        // becomes the last day of M-2 and mDateTo the last day of M.
        val from = mDateLabel.minusMonths(2)
        mDateFrom = BaseUtils.getStringDateResponse(from.withDayOfMonth(from.dayOfMonth().maximumValue))
        mDateTo = BaseUtils.getStringDateResponse(mDateLabel.withDayOfMonth(mDateLabel.dayOfMonth().maximumValue))
        mCalendarDates = HashMap()
        mCalendarCurrentDates = HashMap()
        mLastSelectedDate = Pair(mDateLabel.toDate(), resources.getDrawable(R.drawable.shape_calendar_today_transparent))
    }

    /**
     * Empties both maps but keeps mLastSelectedDate, so a later fill still highlights the selected
     * day.
     */
    fun clearDates() {
        mCalendarDates.clear()
        mCalendarCurrentDates.clear()
    }

    /**
     * Fetches summaries for mDateFrom to mDateTo, drops null entries and merges them into the
     * maps; progress is hidden on success and on error. With the safe call on mDisposable, the
     * request is neither built nor subscribed while it is null.
     */
    fun fillCalendar() {
        ifViewAttached { it.showProgress(true) }
        mDisposable?.add(api.getCalendarRheumatoid(mDateFrom, mDateTo)
                .map { it.filterNotNull() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<CalendarRheimatoidResponse>>() {
                    override fun onNext(rheumatoidSymptoms: List<CalendarRheimatoidResponse>) {
                        prepareCalendarDrawables(rheumatoidSymptoms)
                        ifViewAttached { it.showProgress(false) }
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        ifViewAttached { it.showProgress(false) }
                    }
                }))
    }

    /**
     * Null dates and dates after now are ignored, so future days can't be selected.
     */
    fun onSelectDate(date: Date?) {
        date ?: return
        val selectedDate = DateTime(date)
        if (selectedDate.isAfterNow) return
        ifViewAttached {
            // Repaint the previous day with its normal drawable, then the new day with its
            // highlighted one, which is null for a day without calendar data.
            it.setCalendarDate(mLastSelectedDate?.second, mLastSelectedDate?.first)
            it.setCalendarDate(mCalendarCurrentDates[date], date)
        }

        // Put the previous day's normal drawable back into the map so later fillCalendarDates
        // calls stop showing it highlighted.
        mCalendarDates[mLastSelectedDate?.first] = mLastSelectedDate?.second
        // Remember the new day's normal drawable for the next swap; its map entry itself is left
        // unchanged.
        mLastSelectedDate = Pair(date, mCalendarDates[date])
        mChoosenDate = selectedDate
        getSymptomsForDay(BaseUtils.getStringDateResponse(mChoosenDate))
        ifViewAttached { it.refreshCalendarView() }
    }

    /**
     * Reloads the record of the selected day without touching the calendar.
     */
    fun getSymptomNow() {
        getSymptomsForDay(BaseUtils.getStringDateResponse(mChoosenDate))
    }

    private fun getSymptomsForDay(strDate: String) {
        ifViewAttached { it.showProgress(true) }
        mDisposable?.add(api.getRheumatoidTrackers(strDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
                    override fun onNext(result: RheumatoidTrackers?) {
                        // Copies the top-level image fields into the nested image object, only
                        // when both the result and its image exist.
                        result?.image?.baseUrl = result?.imageBaseUrl
                        result?.image?.path = result?.imagePath
                        // A non-empty list starts the medications request, whose view callback
                        // then arrives after initSymptomView below; an empty list reaches the view
                        // first, synchronously.
                        initializeAsNeededMedications(result?.medications)
                        ifViewAttached {
                            it.initSymptomView(result)
                            it.showProgress(false)
                        }
                    }

                    // On failure the view is reset with a null record and progress is hidden.
                    override fun onError(error: Throwable) {
                        ifViewAttached {
                            it.initSymptomView(null)
                            it.showProgress(false)
                        }
                    }
                }))
    }

    /**
     * Looks up the user's medications and completes the as-needed entries with them before handing
     * only the non-preventive ones to the view.
     */
    private fun fillMedications(medications: MutableList<Medication>) {
        mDisposable?.add(commonApi.getMedications("isMine")
                .map { it.filterNotNull() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<Medication>>() {
                    override fun onNext(result: List<Medication>) {
                        super.onNext(result)
                        // Each entry takes name, active component, synonyms and preventive flag
                        // from the medication with the same id; if several match, the last one
                        // wins, and an entry with no match keeps its own values.
                        for (medicationAsNeeded in medications) {
                            for (medication in result) {
                                val medicationId = medication.id
                                if (medicationId == medicationAsNeeded.medicationId) {
                                    medicationAsNeeded.name = medication.name
                                    medicationAsNeeded.active_component = medication.active_component
                                    medicationAsNeeded.synonyms = medication.synonyms
                                    medicationAsNeeded.preventive = medication.preventive
                                }
                            }
                        }
                        // Only entries with preventive 0 are shown; for three entries flagged 0, 1
                        // and 0, the view gets two.
                        val filtered = ArrayList<Medication?>()
                        for (med in medications) {
                            if (med.preventive == 0) {
                                filtered.add(med)
                            }
                        }
                        // Empties the caller's list, which is the medications list of the record
                        // already passed to initSymptomView.
                        medications.clear()
                        ifViewAttached { it.initializeAsNeededMedications(filtered) }
                    }

                    // On failure the list is left as it was and the view gets no medications, only
                    // a connectivity toast.
                    override fun onError(error: Throwable) {
                        super.onError(error)
                        ifViewAttached { it.toast(R.string.check_internet_connection) }
                    }
                }))
    }

    /**
     * Wraps the record for a new entry; the date falls back to the selected day when the record or
     * its date is missing. isDefaultPreventive is reset on the record object itself.
     */
    fun onAddSymptomsClicked(symptom: RheumatoidTrackers?) {
        val healthDTO = HealthDTO()
        healthDTO.measurementDate = symptom?.date ?: BaseUtils.getStringDateResponse(mChoosenDate)
        healthDTO.rheumatoidTrackers = symptom
        healthDTO.rheumatoidTrackers?.isDefaultPreventive = 0
        ifViewAttached { it.onStartSymptomClicked(healthDTO) }
    }

    /**
     * Unlike onAddSymptomsClicked there is no date fallback, so measurementDate stays null for a
     * null record.
     */
    fun onEditSymptomsClicked(symptom: RheumatoidTrackers?) {
        val healthDTO = HealthDTO()
        healthDTO.measurementDate = symptom?.date
        healthDTO.rheumatoidTrackers = symptom
        healthDTO.rheumatoidTrackers?.isDefaultPreventive = 0
        ifViewAttached { it.onEditSymptomClicked(healthDTO) }
    }

    /**
     * Merges every summary into the maps, then hands the whole accumulated map to the view at
     * once.
     */
    fun prepareCalendarDrawables(rheumatoidSymptoms: List<CalendarRheimatoidResponse>) {
        for (symptom in rheumatoidSymptoms) {
            putSymptom(symptom)
        }
        ifViewAttached {
            it.fillCalendarDates(mCalendarDates)
            it.refreshCalendarView()
        }
    }

    /**
     * A null list does nothing; a non-empty list goes through fillMedications before it reaches
     * the view.
     */
    private fun initializeAsNeededMedications(medications: MutableList<Medication>?) {
        medications ?: return
        if (medications.isNotEmpty()) {
            fillMedications(medications)
        } else {
            ifViewAttached { it.initializeAsNeededMedications(medications) }
        }
    }

    /**
     * Entries with an empty or unparsable date are skipped.
     */
    private fun putSymptom(symptom: CalendarRheimatoidResponse) {
        if (TextUtils.isEmpty(symptom.date)) return
        val date = BaseUtils.getDateFromStringDateResponse(symptom.date)
        if (date != null) {
            // Elvis binds tighter than >, so a null count reads as 0 and gives false.
            val hasNote = symptom.hasNote ?: 0 > 0
            val hasMood = symptom.hasMood ?: 0 > 0
            val hasStress = symptom.countStress ?: 0 > 0
            val drawable = getSymptomDrawable(symptom.maxSeverity,
                    symptom.symptomsCount,
                    hasNote,
                    hasMood,
                    hasStress)
            val currentDrawable = getSymptomSelectedDrawable(symptom.maxSeverity,
                    symptom.symptomsCount,
                    hasNote,
                    hasMood,
                    hasStress)
            // Every dated day gets a highlighted drawable, even one whose normal drawable is null.
            mCalendarCurrentDates[date.toDate()] = currentDrawable
            // The currently selected day keeps its highlighted drawable in the calendar
            if (DateTime(mLastSelectedDate?.first).withTimeAtStartOfDay() == date.withTimeAtStartOfDay()) {
                // The pair keeps the normal drawable for restoring later, while the map shows the
                // highlight.
                mLastSelectedDate = Pair(date.toDate(), drawable)
                mCalendarDates[date.toDate()] = currentDrawable
            } else if (drawable != null) {
                // Days with a null normal drawable get no entry, so the calendar leaves them
                // plain.
                mCalendarDates[date.toDate()] = drawable
            }
        }
    }

    /**
     * Maps a day summary to its normal cell shape, or null when the day should stay plain.
     */
    private fun getSymptomDrawable(maxSeverity: Int?,
                                   jointSymptoms: Int?,
                                   hasNote: Boolean,
                                   hasMood: Boolean,
                                   hasStress: Boolean): Drawable? {
        var drawable: Drawable? = null
        when (maxSeverity) {

            // Severity 0 with joint symptoms gives the note or one-day shape; without them, mood
            // or stress gives the one-day shape, otherwise null.
            0 -> {
                if (jointSymptoms ?: 0 > 0) {
                    if (hasNote) {
                        drawable = resources.getDrawable(R.drawable.shape_calendar_note_transparent)
                    } else {
                        drawable = resources.getDrawable(R.drawable.shape_calendar_one_day_transparent)
                    }
                } else if (hasMood || hasStress) {
                    drawable = resources.getDrawable(R.drawable.shape_calendar_one_day_transparent)
                }
            }

            // Severities 1 to 3 map to green, yellow and red, each with a note variant, and mood
            // or stress play no part; severity 2 with a note gives the yellow note shape.
            1 -> if (hasNote) {
                drawable = resources.getDrawable(R.drawable.shape_calendar_green_note_transparent)
            } else {
                drawable = resources.getDrawable(R.drawable.shape_calendar_green_transparent)
            }

            2 -> if (hasNote) {
                drawable = resources.getDrawable(R.drawable.shape_calendar_yellow_note_transparent)
            } else {
                drawable = resources.getDrawable(R.drawable.shape_calendar_yellow_transparent)
            }

            3 -> if (hasNote) {
                drawable = resources.getDrawable(R.drawable.shape_calendar_red_note_transparent)
            } else {
                drawable = resources.getDrawable(R.drawable.shape_calendar_red_transparent)
            }

            else -> if (hasMood || hasStress) {
                drawable = resources.getDrawable(R.drawable.shape_calendar_one_day_transparent)
            }
        }
        return drawable
    }

    /**
     * Mirrors getSymptomDrawable with the highlighted shapes but never yields null: every case
     * that gives null there falls back to the plain current shape.
     */
    private fun getSymptomSelectedDrawable(maxSeverity: Int?,
                                           jointSymptoms: Int?,
                                           hasNote: Boolean,
                                           hasMood: Boolean,
                                           hasStress: Boolean): Drawable? {
        when (maxSeverity) {

            0 -> return if (jointSymptoms ?: 0 > 0) {
                if (hasNote) {
                    resources.getDrawable(R.drawable.shape_calendar_note_current_transparent)
                } else {
                    resources.getDrawable(R.drawable.shape_calendar_one_day_current_transparent)
                }
            } else if (hasMood || hasStress) {
                resources.getDrawable(R.drawable.shape_calendar_one_day_current_transparent)
            } else {
                resources.getDrawable(R.drawable.shape_calendar_current_transparent)
            }

            1 -> return if (hasNote) {
                resources.getDrawable(R.drawable.shape_calendar_green_note_current_transparent)
            } else {
                resources.getDrawable(R.drawable.shape_calendar_green_current_transparent)
            }

            2 -> return if (hasNote) {
                resources.getDrawable(R.drawable.shape_calendar_yellow_note_current_transparent)
            } else {
                resources.getDrawable(R.drawable.shape_calendar_yellow_current_transparent)
            }

            3 -> return if (hasNote) {
                resources.getDrawable(R.drawable.shape_calendar_red_note_current_transparent)
            } else {
                resources.getDrawable(R.drawable.shape_calendar_red_current_transparent)
            }

            else -> return resources.getDrawable(R.drawable.shape_calendar_current_transparent)
        }
    }

    /**
     * Loads from two months before to one month after the given month, so month 5 spans the 1st of
     * month 3 to the last day of month 6, and month 1 of year Y starts at month 11 of Y-1.
     */
    fun onMonthChanged(month: Int, year: Int) {
        val prevDateTime = DateTime().withYear(year).withMonthOfYear(month).minusMonths(2)
        val dateFrom = DateTime().withYear(prevDateTime.year).withMonthOfYear(prevDateTime.monthOfYear).withDayOfMonth(1)

        val nextDateTime = DateTime().withYear(year).withMonthOfYear(month).plusMonths(1)
        // The last day comes from that month's own length, so month 6 ends on the 30th.
        val dateTo = DateTime().withYear(nextDateTime.year).withMonthOfYear(nextDateTime.monthOfYear).withDayOfMonth(nextDateTime.dayOfMonth().withMaximumValue().dayOfMonth)
        mDateFrom = BaseUtils.getStringDateResponse(dateFrom)
        mDateTo = BaseUtils.getStringDateResponse(dateTo)
        // The request runs async, so the label and title below change before the new data arrives,
        // and the maps are not cleared first.
        fillCalendar()
        // The label moves only when both month and year are positive.
        if (year > 0 && month > 0) {
            mDateLabel = DateTime().withDate(year, month, 1)
            refreshDateView()
            ifViewAttached { it.refreshCalendarView() }
        }
    }

    /**
     * Advances only while a month later is still before now, so the label never passes the current
     * month.
     */
    fun onNextMonthClicked() {
        val nextMonth = DateTime(mDateLabel).plusMonths(1)
        if (nextMonth.isBefore(DateTime.now())) {
            mDateLabel = nextMonth
            ifViewAttached { it.moveCalendarToDate(mDateLabel.toDate()) }
            refreshDateView()
        }
    }

    /**
     * There is no lower bound; moving back always succeeds.
     */
    fun onPreviousMonthClicked() {
        mDateLabel = mDateLabel.minusMonths(1)
        ifViewAttached { it.moveCalendarToDate(mDateLabel.toDate()) }
        refreshDateView()
    }

    /**
     * Same rule as onNextMonthClicked, one year at a time.
     */
    fun onNextYearClicked() {
        val nextYear = DateTime(mDateLabel).plusYears(1)
        if (nextYear.isBefore(DateTime.now())) {
            mDateLabel = nextYear
            ifViewAttached { it.moveCalendarToDate(mDateLabel.toDate()) }
            refreshDateView()
        }
    }

    fun onPreviousYearClicked() {
        mDateLabel = mDateLabel.minusYears(1)
        ifViewAttached { it.moveCalendarToDate(mDateLabel.toDate()) }
        refreshDateView()
    }

    /**
     * Each forward button is enabled when stepping the label by that amount doesn't land after
     * now; with the label in the current month, stepping by a month or a year lands in the future,
     * so both are disabled.
     */
    fun refreshDateView() {
        val nextMonth = mDateLabel.plusMonths(1)
        val showNextMonthButton = !nextMonth.isAfterNow
        val nextYear = mDateLabel.plusYears(1)
        val showNextYearButton = !nextYear.isAfterNow
        ifViewAttached {
            it.setNextButtonEnabled(showNextMonthButton, showNextYearButton)
            val text = BaseUtils.formatMonthNote(mDateLabel)
            it.setDateTitle(text)
        }
    }
}
