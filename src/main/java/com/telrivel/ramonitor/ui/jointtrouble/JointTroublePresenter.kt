/*
 * Presenter for a daily joint-symptom screen. It keeps one selected day in mDateFrom, moves it
 * back or forward one day without passing today, and loads that day's RheumatoidTrackers record
 * from rmApi. A record that comes back without weather gets it from DarkSky, written onto the same
 * object. Saving goes through postSymptoms for a new record or updateSymptoms for an existing one,
 * after updateRheumatoidTrackers has copied the body-figure selections into the record. Each Rx
 * subscription is added to mDisposable, and view calls run only inside ifViewAttached, so a
 * detached view is skipped.
 */
package com.telrivel.ramonitor.ui.jointtrouble

import android.content.Context

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.BaseJoint
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.FigurePoint
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.entity.weather.Forecast
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.view.SelectableTrigger
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.model.WeatherRM
import com.telrivel.ramonitor.network.RmApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime

import javax.inject.Inject

/**
 * The API clients, dialog manager and preferences are injected, and the view type is
 * JointTroubleView.
 */
class JointTroublePresenter @Inject constructor(
        private val rmApi: RmApi,
        private val dialogManager: DialogManager,
        private val prefs: SharedPrefersUtils,
        private val darkSkyApi: DarkSkyApi
) : BaseRxPresenter<JointTroubleView>() {
    /**
     * While this is null, getWeather sends no request and the record keeps no weather.
     */
    var darkSkyApiKey: String? = null

    /**
     * Starts at the current instant and only becomes midnight-aligned after initDateView runs.
     */
    private var mDateFrom: DateTime = DateTime.now()

    /**
     * Truncates the given day to midnight, shows its title and sets the Next button; it does not
     * load data, so callers must request symptoms separately.
     */
    fun initDateView(startDate: DateTime = mDateFrom) {
        mDateFrom = startDate.withTimeAtStartOfDay()

        ifViewAttached { it.setDateTitle(BaseUtils.getHomeTitleFromDate(mDateFrom)) }

        checkNextButtonIsEnabled()
    }

    /**
     * There is no lower bound, so the user can step back any number of days.
     */
    fun onPreviousClicked() {
        mDateFrom = mDateFrom.minusDays(1)

        ifViewAttached { it.setDateTitle(BaseUtils.getHomeTitleFromDate(mDateFrom)) }

        getSymptoms()
        checkNextButtonIsEnabled()
    }

    fun onNextClicked() {
        mDateFrom = DateTime(mDateFrom).plusDays(1)

        ifViewAttached { it.setDateTitle(BaseUtils.getHomeTitleFromDate(mDateFrom)) }

        getSymptoms()
        checkNextButtonIsEnabled()
    }

    private fun checkNextButtonIsEnabled() {
        // Next is enabled only if the following day is not after today's midnight. If mDateFrom is
        // yesterday 00:00, the next day is today 00:00, which is not after it, so Next is enabled;
        // if mDateFrom is today 00:00, the next day is tomorrow and Next is disabled.
        val isEnabled = !mDateFrom.plusDays(1).isAfter(DateTime.now().withTimeAtStartOfDay().millis)

        ifViewAttached { it.setNextButtonEnabled(isEnabled) }
    }

    /**
     * Redraws the title only, without loading data or changing the Next button.
     */
    fun updateDate() {
        ifViewAttached { it.setDateTitle(BaseUtils.getHomeTitleFromDate(mDateFrom)) }
    }

    private fun getSymptoms() {
        // Reloads the record for the currently selected day.
        getSymptoms(BaseUtils.getStringDate(mDateFrom.millis))
    }

    fun getWeather(tracker: RheumatoidTrackers) {
        // Without saved coordinates the method returns and makes no request; it is a var so a time
        // can be appended.
        var coordinatesRequest = prefs.coordinates?.coordinates() ?: return
        val dateFromStringDateResponse = tracker.date?.let { BaseUtils.getDateFromStringDateResponse(it) }?.withTimeAtStartOfDay()
        // Today's unsaved entry asks for the weather at the current moment
        if (dateFromStringDateResponse?.isEqual(DateTime().withTimeAtStartOfDay()) == true && tracker.id == 0L) {
            // Integer division turns milliseconds into whole seconds, so 1234567890123 becomes
            // 1234567890. Saved records, and records for other days, send coordinates only; a null
            // tracker date also takes that path.
            coordinatesRequest += ",${DateTime().millis / 1000}"
        }
        darkSkyApiKey?.let {
            darkSkyApi.getWeatherByDate(it, coordinatesRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : BaseObserver<Forecast?>() {
                        override fun onNext(it: Forecast?) {
                            if (it == null) {
                                return
                            }
                            // The forecast goes through CommonWeather into WeatherRM and is stored
                            // on the tracker that was passed in; no view method is called here, so
                            // this field changes after the view has already received that object.
                            val weather = CommonWeather.fromForecast(it)
                            tracker.weather = WeatherRM.fromCommon(weather)
                        }
                    }).also { mDisposable?.add(it) }
        }
    }

    /**
     * With a non-null date string, the parsed value replaces mDateFrom without being truncated to
     * midnight, and the !! throws if parsing yields null. With null, the currently selected day is
     * formatted instead.
     */
    fun getSymptoms(measurementDate: String?) {
        ifViewAttached { it.showProgress(true) }
        val date = if (measurementDate != null) {
            mDateFrom = BaseUtils.getDateFromStringDateResponse(measurementDate)!!
            measurementDate
        } else {
            BaseUtils.getStringDate(mDateFrom.millis)
        }
        rmApi.getRheumatoidTrackers(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
                    override fun onNext(result: RheumatoidTrackers?) {
                        // Weather is fetched only when the server record has none, and that fetch
                        // runs alongside the rest of this handler.
                        if (result != null && result.weather == null) {
                            getWeather(result)
                        }
                        // Copies the top-level image fields into the nested image object; the safe
                        // calls do nothing when image is null.
                        result?.image?.baseUrl=result?.imageBaseUrl
                        result?.image?.path=result?.imagePath
                        // Reset to 0 on every load, whatever the server sent.
                        result?.isDefaultPreventive = 0
                        ifViewAttached {
                            // A null result reaches the view as null, the same as a failed load.
                            it.updateSymptomsFromResponse(result)
                            it.showProgress(false)
                        }
                    }

                    override fun onError(error: Throwable) {
                        ifViewAttached {
                            // An error clears the view's symptoms with null instead of leaving the
                            // previous day's data on screen.
                            it.updateSymptomsFromResponse(null)
                            it.showProgress(false)
                        }
                    }
                }).also { mDisposable?.add(it) }
    }

    /**
     * Creates a new record on the server. The returned id is written back into the caller's
     * object, so the next save can use updateSymptoms and getWeather stops treating the entry as
     * unsaved.
     */
    fun postSymptoms(rheumatoidTrackers: RheumatoidTrackers, nextScreen: Boolean) {
        ifViewAttached { it.showProgress(true) }

        rmApi.sendRheumatoidTrackers(rheumatoidTrackers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
                    override fun onNext(it: RheumatoidTrackers?) {
                        // A null response leaves the id at 0, so the object still counts as
                        // unsaved.
                        rheumatoidTrackers.id = it?.id ?: 0
                        ifViewAttached {
                            it.showProgress(false)
                            if (nextScreen) {
                                it.nextScreen()
                            }
                        }
                    }

                    override fun onError(error: Throwable) {
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                }).also { mDisposable?.add(it) }
    }

    /**
     * Updates the record addressed by request.id; the response body is ignored and only the
     * progress and navigation state change.
     */
    fun updateSymptoms(request: RheumatoidTrackers, nextScreen: Boolean) {
        ifViewAttached { it.showProgress(true) }

        rmApi.updateRheumatoidTrackers(request.id, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
                    override fun onNext(it: RheumatoidTrackers?) {
                        ifViewAttached {
                            it.showProgress(false)
                            if (nextScreen) {
                                it.nextScreen()
                            }
                        }
                    }

                    // On failure the view stays on this screen and shows a connectivity toast,
                    // even when nextScreen was requested.
                    override fun onError(error: Throwable) {
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                }).also { mDisposable?.add(it) }
    }

    /**
     * Flattens each FigurePoint to its symptomsList under the same joint key, so convert only has
     * to deal with trigger lists.
     */
    private fun serializeFigurePointMap(figurePointMap: Map<String, FigurePoint>): HashMap<String, List<SelectableTrigger>> {
        val map = HashMap<String, List<SelectableTrigger>>()
        figurePointMap.forEach { (jointName, jointPoints) ->
            map[jointName] = jointPoints.symptomsList
        }
        return map
    }

    /**
     * Builds a BaseJoint for one key by setting pain, swelling, stiffness or warmth to 1 for each
     * selected trigger whose name matches the localized resource string, case-sensitively.
     * Unselected triggers, names that do not match, and a key that is absent all leave the new
     * BaseJoint as constructed.
     */
    private fun convert(context: Context, joint: String, figurePointMap: HashMap<String, List<SelectableTrigger>>): BaseJoint {
        val jointObject = BaseJoint()

        // Map keys are unique, so at most one entry matches joint.
        figurePointMap.forEach { (jointName, jointPoints) ->
            if (jointName == joint) {
                jointPoints.forEach {
                    if (it.isSelected) {
                        when {
                            it.data.name.equals(context.getString(R.string.pain), false) -> jointObject.pain = 1
                            it.data.name.equals(context.getString(R.string.swelling), false) -> jointObject.swelling = 1
                            it.data.name.equals(context.getString(R.string.stiffness), false) -> jointObject.stiffness = 1
                            it.data.name.equals(context.getString(R.string.warmth), false) -> jointObject.warmth = 1
                        }
                    }
                }
            }
        }

        return jointObject
    }

    /**
     * Fills the record in place and returns that same object. It sets the date from mDateFrom and
     * replaces fourteen large-joint fields, from cervical to lumbar, each with a freshly built
     * BaseJoint. The finger and toe fields read by the calculate methods are not set here.
     */
    fun updateRheumatoidTrackers(context: Context, rheumatoidTrackers: RheumatoidTrackers, figurePointMap: Map<String, FigurePoint>): RheumatoidTrackers {
        rheumatoidTrackers.date = getMeasurementDate()

        val map = serializeFigurePointMap(figurePointMap)

        // Each key string has to match the keys in figurePointMap exactly, or that joint stays
        // empty.
        rheumatoidTrackers.jointCervical = convert(context, "jointCervical", map)
        rheumatoidTrackers.jointShoulderLeft = convert(context, "jointShoulderLeft", map)
        rheumatoidTrackers.jointShoulderRight = convert(context, "jointShoulderRight", map)
        rheumatoidTrackers.jointElbowLeft = convert(context, "jointElbowLeft", map)
        rheumatoidTrackers.jointElbowRight = convert(
                context,
                "jointElbowRight",
                map
        )
        rheumatoidTrackers.jointHipLeft = convert(
                context,
                "jointHipLeft",
                map
        )
        rheumatoidTrackers.jointHipRight = convert(
                context,
                "jointHipRight",
                map
        )
        rheumatoidTrackers.jointKneeLeft = convert(
                context,
                "jointKneeLeft",
                map
        )
        rheumatoidTrackers.jointKneeRight = convert(
                context,
                "jointKneeRight",
                map
        )
        rheumatoidTrackers.jointAnkleLeft = convert(
                context,
                "jointAnkleLeft",
                map
        )
        rheumatoidTrackers.jointAnkleRight = convert(
                context,
                "jointAnkleRight",
                map
        )
        rheumatoidTrackers.jointHandLeft = convert(
                context,
                "jointHandLeft",
                map
        )
        rheumatoidTrackers.jointHandRight = convert(
                context,
                "jointHandRight",
                map
        )
        rheumatoidTrackers.jointLumbar = convert(context, "jointLumbar", map)

        return rheumatoidTrackers
    }

    /**
     * Formats the selected day with BaseUtils.getStringDate, the same format getSymptoms sends to
     * the API.
     */
    fun getMeasurementDate(): String {
        return BaseUtils.getStringDate(mDateFrom.millis)
    }

    /**
     * Adds up the four symptom flags of one joint, and a null joint counts as 0. For example, pain
     * 1, swelling 1, stiffness 0 and warmth 0 gives 2.
     */
    private fun calculateSymptoms(joint: BaseJoint?): Int {
        return if (joint != null) {
            joint.run { pain + stiffness + swelling + warmth }
        } else {
            0
        }
    }

    /**
     * Sums fifteen left-hand points, three for each of five fingers, and a null record gives 0.
     * With every flag at 0 or 1 the total is at most 60.
     */
    fun calculateLeftHand(symptoms: RheumatoidTrackers?): Int {
        return if (symptoms != null) {
            0 +
                    calculateSymptoms(symptoms.jointHandLeftFinger1Point1) +
                    calculateSymptoms(symptoms.jointHandLeftFinger1Point2) +
                    calculateSymptoms(symptoms.jointHandLeftFinger1Point3) +

                    calculateSymptoms(symptoms.jointHandLeftFinger2Point1) +
                    calculateSymptoms(symptoms.jointHandLeftFinger2Point2) +
                    calculateSymptoms(symptoms.jointHandLeftFinger2Point3) +

                    calculateSymptoms(symptoms.jointHandLeftFinger3Point1) +
                    calculateSymptoms(symptoms.jointHandLeftFinger3Point2) +
                    calculateSymptoms(symptoms.jointHandLeftFinger3Point3) +

                    calculateSymptoms(symptoms.jointHandLeftFinger4Point1) +
                    calculateSymptoms(symptoms.jointHandLeftFinger4Point2) +
                    calculateSymptoms(symptoms.jointHandLeftFinger4Point3) +

                    calculateSymptoms(symptoms.jointHandLeftFinger5Point1) +
                    calculateSymptoms(symptoms.jointHandLeftFinger5Point2) +
                    calculateSymptoms(symptoms.jointHandLeftFinger5Point3)
        } else {
            0
        }
    }

    /**
     * Mirrors calculateLeftHand over the fifteen right-hand points.
     */
    fun calculateRightHand(symptoms: RheumatoidTrackers?): Int {
        return if (symptoms != null) {
            0 +
                    calculateSymptoms(symptoms.jointHandRightFinger1Point1) +
                    calculateSymptoms(symptoms.jointHandRightFinger1Point2) +
                    calculateSymptoms(symptoms.jointHandRightFinger1Point3) +

                    calculateSymptoms(symptoms.jointHandRightFinger2Point1) +
                    calculateSymptoms(symptoms.jointHandRightFinger2Point2) +
                    calculateSymptoms(symptoms.jointHandRightFinger2Point3) +

                    calculateSymptoms(symptoms.jointHandRightFinger3Point1) +
                    calculateSymptoms(symptoms.jointHandRightFinger3Point2) +
                    calculateSymptoms(symptoms.jointHandRightFinger3Point3) +

                    calculateSymptoms(symptoms.jointHandRightFinger4Point1) +
                    calculateSymptoms(symptoms.jointHandRightFinger4Point2) +
                    calculateSymptoms(symptoms.jointHandRightFinger4Point3) +

                    calculateSymptoms(symptoms.jointHandRightFinger5Point1) +
                    calculateSymptoms(symptoms.jointHandRightFinger5Point2) +
                    calculateSymptoms(symptoms.jointHandRightFinger5Point3)
        } else {
            0
        }
    }

    /**
     * Sums ten left-foot points, two for each of five toes, and a null record gives 0; with every
     * flag at 0 or 1 the total is at most 40.
     */
    fun calculateLeftFoot(symptoms: RheumatoidTrackers?): Int {
        return if (symptoms != null) {
            0 +
                    calculateSymptoms(symptoms.jointLeftLittleToePoint1) +
                    calculateSymptoms(symptoms.jointLeftLittleToePoint2) +

                    calculateSymptoms(symptoms.jointLeftFourthToePoint1) +
                    calculateSymptoms(symptoms.jointLeftFourthToePoint2) +

                    calculateSymptoms(symptoms.jointLeftMiddleToePoint1) +
                    calculateSymptoms(symptoms.jointLeftMiddleToePoint2) +

                    calculateSymptoms(symptoms.jointLeftPointerToePoint1) +
                    calculateSymptoms(symptoms.jointLeftPointerToePoint2) +

                    calculateSymptoms(symptoms.jointLeftBigToePoint1) +
                    calculateSymptoms(symptoms.jointLeftBigToePoint2)
        } else {
            0
        }
    }

    /**
     * Mirrors calculateLeftFoot over the ten right-foot points.
     */
    fun calculateRightFoot(symptoms: RheumatoidTrackers?): Int {
        return if (symptoms != null) {
            0 +
                    calculateSymptoms(symptoms.jointRightLittleToePoint1) +
                    calculateSymptoms(symptoms.jointRightLittleToePoint2) +

                    calculateSymptoms(symptoms.jointRightFourthToePoint1) +
                    calculateSymptoms(symptoms.jointRightFourthToePoint2) +

                    calculateSymptoms(symptoms.jointRightMiddleToePoint1) +
                    calculateSymptoms(symptoms.jointRightMiddleToePoint2) +

                    calculateSymptoms(symptoms.jointRightPointerToePoint1) +
                    calculateSymptoms(symptoms.jointRightPointerToePoint2) +

                    calculateSymptoms(symptoms.jointRightBigToePoint1) +
                    calculateSymptoms(symptoms.jointRightBigToePoint2)
        } else {
            0
        }
    }
}
