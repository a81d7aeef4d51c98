/*
 * Presenter for a joints screen that loads, creates and updates a RheumatoidTrackers record for
 * one measurement date through RmApi, and shows progress on the view while each request runs. Each
 * request subscribes on the io scheduler, delivers on the Android main thread, and adds its
 * disposable to mDisposable. mDateFrom is shared state: getSymptoms sets it from a given date, and
 * getMeasurementDate formats it back. When a post or update fails, the view gets a connection
 * toast; when a load fails, the view gets null. fillRheumatoidTrackers builds a blank record for
 * the view to fill.
 */
package com.telrivel.ramonitor.ui.footjoints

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

class FootJointsPresenter @Inject constructor(private val rmApi: RmApi): BaseRxPresenter<FootJointsView>() {

    /**
     * Measurement date. It starts at construction time and changes only when getSymptoms receives
     * a non-null date.
     */
    private var mDateFrom: DateTime = DateTime.now()

    /**
     * Sends a new record. A null record returns before progress is shown, so the view is
     * untouched. When nextScreen is false, success only hides progress.
     */
    fun postSymptoms(rheumatoidTrackers: RheumatoidTrackers?, nextScreen: Boolean){
        if(rheumatoidTrackers == null) return

        ifViewAttached { view ->
            view.showProgress(true)
        }
        val disposable = rmApi.sendRheumatoidTrackers(rheumatoidTrackers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<RheumatoidTrackers?>(){
                override fun onNext(result: RheumatoidTrackers?) {
                    ifViewAttached{
                        it.showProgress(false)
                        if (nextScreen) it.nextScreen()
                    }
                }

                override fun onError(error: Throwable) {
                    ifViewAttached{
                        it.showProgress(false)
                        it.toast(R.string.check_internet_connection)
                    }
                }
            })
        // The safe call skips tracking when mDisposable is null.
        mDisposable?.add(disposable)
    }

    fun getSymptoms(measurementDate: String?){

        ifViewAttached { view ->
            view.showProgress(true)
        }
        // A given date becomes the current one; otherwise the current date is requested
        if (measurementDate != null) mDateFrom = BaseUtils.getDateFromStringDateResponse(measurementDate)!!
        // A given string is sent unchanged. With null, mDateFrom is formatted, so a first call
        // with null requests the date on which the presenter was created.
        var date = measurementDate ?: BaseUtils.getStringDate(mDateFrom.millis)

        val disposable = rmApi.getRheumatoidTrackers(date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<RheumatoidTrackers?>(){
                override fun onNext(result: RheumatoidTrackers?) {

                    // The response carries the image base URL and path as separate fields. They
                    // are copied into image before the view reads the result, and a null result or
                    // image skips both calls.
                    result?.image?.setBaseUrl(result.imageBaseUrl)
                    result?.image?.setPath(result.imagePath)

                    ifViewAttached{
                        it.updateSymptomsFromResponse(result)
                        it.showProgress(false)
                    }

                }

                override fun onError(error: Throwable) {
                    ifViewAttached{
                        // A failed load hands the view null, which a successful response can also
                        // deliver, so the view must accept null in both cases.
                        it.updateSymptomsFromResponse(null)
                        it.showProgress(false)
                    }
                }
            })
        mDisposable?.add(disposable)
    }

    /**
     * Follows the same flow as postSymptoms, but addresses the existing record through request.id.
     */
    fun updateSymptoms(request: RheumatoidTrackers?, nextScreen: Boolean){

        if(request == null) return

        ifViewAttached { view ->
            view.showProgress(true)
        }

        val disposable = rmApi.updateRheumatoidTrackers(request.id, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<RheumatoidTrackers?>(){
                override fun onNext(result: RheumatoidTrackers?) {
                    ifViewAttached{
                        it.showProgress(false)
                        if (nextScreen) it.nextScreen()
                    }
                }

                override fun onError(error: Throwable) {
                    ifViewAttached{
                        it.showProgress(false)
                        it.toast(R.string.check_internet_connection)
                    }
                }
            })
        mDisposable?.add(disposable)
    }

    /**
     * Formats the date last set by getSymptoms, or the construction time if none was set.
     */
    fun getMeasurementDate(): String{
        return BaseUtils.getStringDate(mDateFrom.millis)
    }

    /**
     * Gives every hand joint field a new BaseJoint. Each side has the hand itself plus five
     * fingers of three points each, which makes 16 fields per side and 32 in all. All other fields
     * keep the defaults of RheumatoidTrackers.
     */
    fun fillRheumatoidTrackers(): RheumatoidTrackers{
        val rheumatoidTrackers = RheumatoidTrackers()
        rheumatoidTrackers.jointHandLeft = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger1Point1 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger1Point2 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger1Point3 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger2Point1 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger2Point2 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger2Point3 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger3Point1 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger3Point2 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger3Point3 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger4Point1 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger4Point2 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger4Point3 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger5Point1 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger5Point2 = BaseJoint()
        rheumatoidTrackers.jointHandLeftFinger5Point3 = BaseJoint()

        rheumatoidTrackers.jointHandRight = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger1Point1 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger1Point2 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger1Point3 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger2Point1 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger2Point2 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger2Point3 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger3Point1 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger3Point2 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger3Point3 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger4Point1 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger4Point2 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger4Point3 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger5Point1 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger5Point2 = BaseJoint()
        rheumatoidTrackers.jointHandRightFinger5Point3 = BaseJoint()

        return rheumatoidTrackers
    }
}
