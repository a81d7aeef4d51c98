/*
 * Loads, creates and updates a rheumatoid tracker record for one measurement date through RmApi.
 * Each request runs on the IO scheduler and delivers its result on the Android main thread. The
 * view's progress indicator is turned on before subscribing and turned off on both success and
 * error. Each subscription is added to mDisposable when it is non-null. mDateFrom holds the
 * current measurement date: getSymptoms sets or reuses it, and getMeasurementDate formats it back
 * to a string. fillRheumatoidTrackers builds a blank record for the view to fill.
 */
package com.telrivel.ramonitor.ui.handjoints

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.BaseJoint
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.network.RmApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.joda.time.DateTime

class HandJointsPresenter @Inject constructor(
        private val rmApi: RmApi
) : BaseRxPresenter<HandJointsView>() {

    /**
     * Starts at the presenter's creation time and is replaced only when getSymptoms receives an
     * explicit date.
     */
    private var mDateFrom: DateTime = DateTime.now()

    /**
     * A null record returns at once, with no progress shown and no request sent; nextScreen is
     * honoured only after a successful response.
     */
    fun postSymptoms(rheumatoidTrackers: RheumatoidTrackers?, nextScreen: Boolean) {
        if (rheumatoidTrackers == null) {
            return
        }

        ifViewAttached { view -> view.showProgress(true) }

        val o = rmApi.sendRheumatoidTrackers(rheumatoidTrackers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
                    // The returned record is not passed to the view; success only hides progress
                    // and optionally moves on.
                    override fun onNext(result: RheumatoidTrackers?) {
                        ifViewAttached { view ->
                            view.showProgress(false)

                            if (nextScreen) {
                                view.nextScreen()
                            }
                        }
                    }

                    // Every failure, whatever its cause, shows the same connectivity message and
                    // keeps the user on this screen.
                    override fun onError(error: Throwable) {
                        ifViewAttached { view ->
                            view.showProgress(false)
                            view.toast(R.string.check_internet_connection)
                        }
                    }
                })

        mDisposable?.add(o)
    }

    /**
     * A non-null date both selects the record to load and becomes the new mDateFrom; a null date
     * reloads whatever mDateFrom currently holds.
     */
    fun getSymptoms(measurementDate: String?) {
        ifViewAttached { view -> view.showProgress(true) }

        val date: String
        if (measurementDate != null) {
            // Storing the parsed date means later calls without a date, and getMeasurementDate,
            // reuse it.
            mDateFrom = BaseUtils.getDateFromStringDateResponse(measurementDate)!!
            date = measurementDate
        } else {
            // No date given, so mDateFrom is formatted with BaseUtils.getStringDate to build the
            // request parameter.
            date = BaseUtils.getStringDate(mDateFrom.millis)
        }

        val o = rmApi.getRheumatoidTrackers(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
                    override fun onNext(t: RheumatoidTrackers?) {
                        // Copies the top-level image URL fields into the nested image object
                        // before the view sees it; if t or its image is null, nothing is assigned.
                        t?.image?.baseUrl = t?.imageBaseUrl
                        t?.image?.path = t?.imagePath

                        ifViewAttached { view ->
                            view.updateSymptomsFromResponse(t)
                            view.showProgress(false)
                        }
                    }

                    override fun onError(error: Throwable) {
                        ifViewAttached { view ->
                            view.updateSymptomsFromResponse(null)
                            view.showProgress(false)
                        }
                    }

                })

        mDisposable?.add(o)
    }

    /**
     * Sends the record to the server under its own id, so request.id must identify an existing
     * record.
     */
    fun updateSymptoms(request: RheumatoidTrackers?, nextScreen: Boolean) {
        if (request == null) {
            return
        }

        ifViewAttached { view -> view.showProgress(true) }

        val o = rmApi.updateRheumatoidTrackers(request.id, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
                    override fun onNext(t: RheumatoidTrackers?) {
                        ifViewAttached { view ->
                            view.showProgress(false)
                            // Unlike postSymptoms, the server's updated record is handed back to
                            // the view before any navigation.
                            view.updateSymptomsFromResponse(t)

                            if (nextScreen) {
                                view.nextScreen()
                            }
                        }
                    }

                    override fun onError(error: Throwable) {
                        ifViewAttached { view ->
                            view.showProgress(false)
                            view.toast(R.string.check_internet_connection)
                        }
                    }

                })

        mDisposable?.add(o)
    }

    /**
     * Uses the same formatting as getSymptoms' fallback, so it matches the date that a no-argument
     * load would request.
     */
    fun getMeasurementDate(): String = BaseUtils.getStringDate(mDateFrom.millis)

    /**
     * Sets 32 joint fields to fresh BaseJoint instances: for each hand, one whole-hand joint plus
     * three points on each of five fingers (2 × (1 + 5 × 3) = 32).
     */
    fun fillRheumatoidTrackers(): RheumatoidTrackers {
        val item = RheumatoidTrackers()
        item.jointHandLeft = BaseJoint()
        item.jointHandLeftFinger1Point1 = BaseJoint()
        item.jointHandLeftFinger1Point2 = BaseJoint()
        item.jointHandLeftFinger1Point3 = BaseJoint()
        item.jointHandLeftFinger2Point1 = BaseJoint()
        item.jointHandLeftFinger2Point2 = BaseJoint()
        item.jointHandLeftFinger2Point3 = BaseJoint()
        item.jointHandLeftFinger3Point1 = BaseJoint()
        item.jointHandLeftFinger3Point2 = BaseJoint()
        item.jointHandLeftFinger3Point3 = BaseJoint()
        item.jointHandLeftFinger4Point1 = BaseJoint()
        item.jointHandLeftFinger4Point2 = BaseJoint()
        item.jointHandLeftFinger4Point3 = BaseJoint()
        item.jointHandLeftFinger5Point1 = BaseJoint()
        item.jointHandLeftFinger5Point2 = BaseJoint()
        item.jointHandLeftFinger5Point3 = BaseJoint()
        item.jointHandRight = BaseJoint()
        item.jointHandRightFinger1Point1 = BaseJoint()
        item.jointHandRightFinger1Point2 = BaseJoint()
        item.jointHandRightFinger1Point3 = BaseJoint()
        item.jointHandRightFinger2Point1 = BaseJoint()
        item.jointHandRightFinger2Point2 = BaseJoint()
        item.jointHandRightFinger2Point3 = BaseJoint()
        item.jointHandRightFinger3Point1 = BaseJoint()
        item.jointHandRightFinger3Point2 = BaseJoint()
        item.jointHandRightFinger3Point3 = BaseJoint()
        item.jointHandRightFinger4Point1 = BaseJoint()
        item.jointHandRightFinger4Point2 = BaseJoint()
        item.jointHandRightFinger4Point3 = BaseJoint()
        item.jointHandRightFinger5Point1 = BaseJoint()
        item.jointHandRightFinger5Point2 = BaseJoint()
        item.jointHandRightFinger5Point3 = BaseJoint()
        return item
    }

}
