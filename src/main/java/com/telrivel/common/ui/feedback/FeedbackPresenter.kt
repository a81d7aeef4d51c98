/*
 * Presenter for the feedback screen that reads the current user's id once, at construction. It
 * builds a FeedbackRequest from the body field, keeps the request body in step with trimmed edits
 * and posts it through CommonApi. initEditObservable must run before sendFeedback, which returns
 * without doing anything while no request exists.
 */
package com.telrivel.common.ui.feedback

import android.widget.EditText

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.FeedbackRequest
import com.telrivel.common.network.entity.FeedbackResponse
import com.telrivel.common.utils.BaseObserver
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class FeedbackPresenter @Inject constructor(private val dao : UserDao, private val api : CommonApi)
    : BaseRxPresenter<FeedbackView>() {

    private var mRequest: FeedbackRequest? = null
    private var mUserId : Long? = null

    init {
        // The id is read only here, so a user stored later is not seen by this presenter.
        mUserId = dao.getCurrentUser()?.id
    }

    fun initEditObservable(editFeedback: EditText) {
        mUserId ?: run {view?.toast(R.string.not_found_current_user); return}

        mRequest = FeedbackRequest(mUserId!!, editFeedback.text.toString())
        editFeedback.run {
            // Each edit is trimmed into the request body, and the send button is enabled only when
            // the result is non-empty: "  hi " stores "hi" and enables it, while "   " stores an
            // empty body and disables it.
            RxTextView.textChanges(this)
                    .map{ it.toString() }
                    .map{ it.trim() }
                    .doOnNext{ mRequest?.body = it }
                    .map { it.isNotEmpty() }
                    .subscribe{ view?.sendButtonEnableChanged(it) }

        }
    }

    fun sendFeedback() {
        mUserId?.let {} ?: run {view?.toast(R.string.not_found_current_user); return}
        mRequest ?: run {return}

        view?.showProgress(true)

        // The call runs on the IO scheduler and its result comes back on the main thread, where
        // progress is hidden before the success dialog or the connectivity toast is shown.
        mDisposable?.add(api.sendFeedback(mRequest!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: BaseObserver<FeedbackResponse>() {
                    override fun onNext(response: FeedbackResponse) {
                        view?.showProgress(false)
                        view?.showSuccessDialog()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }
                }))
    }
}
