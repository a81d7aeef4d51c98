/*
 * Saves the mood chosen on the mood screen as a RheumatoidTrackers record on the server.
 * onDoneClicked either updates the tracker already held in mTracker or posts a new one, and both
 * paths go through sendTracker. sendTracker shows progress, runs the request off the main thread,
 * then hides progress and either moves on or shows a connection toast. mTracker, mTempMood and
 * mDisposable come from MoodPresenterCommon, and mTempMood must hold the chosen moods before Done
 * is pressed.
 */
package com.telrivel.ramonitor.ui.mood

import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.mood.MoodPresenterCommon
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.network.RmApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.joda.time.DateTime

class MoodPresenter @Inject constructor(
    api: CommonApi,
    prefs: SharedPrefersUtils,
    val rmApi: RmApi,
    dialogManager: DialogManager
) : MoodPresenterCommon(api, prefs, dialogManager) {

    override fun onDoneClicked() {
        if (mTracker != null) {
            val tracker: RheumatoidTrackers = mTracker as RheumatoidTrackers
            // A nonzero id marks a tracker already stored on the server, so it is updated in
            // place; id 0 means it was never saved and must be posted.
            if (tracker.id != 0L) {
                tracker.moods = mTempMood
                val observable = createUpdateTrackerObservable(tracker)
                sendTracker(observable)
            } else {
                // An unsaved tracker is stamped with the current time as its date before posting,
                // as createTracker does.
                val time = DateTime.now()
                tracker.date = BaseUtils.getStringDate(time.millis)
                tracker.moods = mTempMood
                val observable = createPostTrackerObservable(tracker)
                sendTracker(observable)
            }
        } else {
            // With no tracker loaded at all, a fresh one is built and posted.
            val tracker = createTracker()
            val observable = createPostTrackerObservable(tracker)
            sendTracker(observable)
        }
    }

    private fun createTracker(): RheumatoidTrackers {
        val trackers = RheumatoidTrackers()
        trackers.moods = mTempMood
        val time = DateTime.now()
        trackers.date = BaseUtils.getStringDate(time.millis)
        // A new tracker always starts with isDefaultPreventive set to 0.
        trackers.isDefaultPreventive = 0
        return trackers
    }

    private fun sendTracker(observable: Observable<RheumatoidTrackers>) {
        ifViewAttached { view ->
            view.showProgress(true)
        }
        // A new observer is created for each send; every view call is wrapped in ifViewAttached,
        // so a result that arrives after the view detaches changes nothing on screen.
        class SendTrackerObserver : BaseObserver<RheumatoidTrackers>() {
            override fun onNext(result: RheumatoidTrackers) {
                super.onNext(result)
                ifViewAttached { view ->
                    view.showProgress(false)
                    view.changeScreen()
                }
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                ifViewAttached { view ->
                    view.showProgress(false)
                    view.toast(R.string.check_internet_connection)
                }
            }
        }

        // The request runs on the IO scheduler, and the results are delivered on the main thread
        // because the callbacks touch the view.
        val disposable = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SendTrackerObserver())

        // If mDisposable is null, the subscription still runs but is not held in the shared
        // container.
        mDisposable?.add(disposable)
    }

    private fun createPostTrackerObservable(tracker: RheumatoidTrackers): Observable<RheumatoidTrackers> {
        return rmApi.sendRheumatoidTrackers(tracker)
    }

    private fun createUpdateTrackerObservable(tracker: RheumatoidTrackers): Observable<RheumatoidTrackers> {
        return rmApi.updateRheumatoidTrackers(tracker.id, tracker)
    }
}
