package com.telrivel.ramonitor.ui.othersymptoms

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.utils.BaseObserver
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.network.RmApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SymptomsEditNotePresenter @Inject constructor(private val rmApi: RmApi) :
    BaseRxPresenter<SymptomsEditNoteView>() {

    /**
     * Progress is shown before the request and hidden on both success and error. The request runs
     * on the IO scheduler and its result is handled on the main thread.
     */
    fun updateSymptoms(request: RheumatoidTrackers) {
        ifViewAttached { it.showProgress(true) }
        // The record's id selects what is updated, and the full record is the body; the
        // subscription goes into mDisposable.
        mDisposable?.add(rmApi.updateRheumatoidTrackers(request.id, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<RheumatoidTrackers>() {

            override fun onNext(result: RheumatoidTrackers) {
                // The view may be detached by the time the response arrives, and then these calls
                // are skipped.
                ifViewAttached {
                    it.showProgress(false)
                    it.returnToPreviousScreen()
                }
            }

            override fun onError(error: Throwable) {
                ifViewAttached {
                    it.showProgress(false)
                    it.toast(R.string.check_internet_connection)
                }
            }
        }))
    }
}
