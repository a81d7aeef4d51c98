/*
 * Extends the shared medication-entry presenter so a batch can be sent even before any tracker
 * exists. When the inherited dtoId is zero, a new tracker dated now is posted through RmApi on the
 * io scheduler. Its returned id is stored in dtoId, and only then does the inherited batch send
 * run, on the main thread. The subscription joins the inherited mDisposable.
 */
package com.telrivel.ramonitor.ui.entermedications

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.network.RmApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.joda.time.DateTime

class EnterMedicationsPresenter @Inject constructor(private val rmApi: RmApi, dao: UserDao, api: CommonApi) : com.telrivel.common.ui.entermedications.EnterMedicationsPresenter(dao, api) {

    override fun sendMedicationBatch() {
        // Without a tracker id, a tracker is created first and the batch is sent once its id is known
        if (dtoId == 0L) {
            val tracker = createTracker()
            sendTracker(createPostTrackerObservable(tracker))
        } else {
            super.sendMedicationBatch()
        }
    }

    private fun createTracker(): RheumatoidTrackers {
        val tracker = RheumatoidTrackers()
        val time = DateTime.now()
        // The tracker is dated from the current time in milliseconds, formatted by BaseUtils.
        tracker.date = BaseUtils.getStringDate(time.millis)
        tracker.isDefaultPreventive = 0
        return tracker
    }

    private fun sendTracker(observable: Observable<RheumatoidTrackers>) {
        ifViewAttached {
            it.showProgress(true)
        }
        val o = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
                    override fun onNext(result: RheumatoidTrackers?) {
                        super.onNext(result)
                        // A null result or a missing id leaves dtoId at zero, so no batch is sent,
                        // and a later call creates a tracker again.
                        dtoId = result?.id ?: 0L
                        if (dtoId != 0L) {
                            // The qualified super call runs the base implementation directly,
                            // skipping this override's zero-id branch so it cannot post another
                            // tracker.
                            super@EnterMedicationsPresenter.sendMedicationBatch()
                        }
                    }

                    // Hides the progress indicator and shows a connectivity message before the
                    // base observer handles the error.
                    override fun onError(error: Throwable) {
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                        super.onError(error)
                    }
                })
        mDisposable?.add(o)
    }

    private fun createPostTrackerObservable(tracker: RheumatoidTrackers) = rmApi.sendRheumatoidTrackers(tracker)
}
