/*
 * Fetches the terms once per loadTerms call, on an IO thread with results delivered on the main
 * thread, and switches the view's progress indicator around the request.
 */
package com.telrivel.common.ui.terms

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.Term
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TermsPresenter@Inject constructor(
        val api: CommonApi,
) : BaseRxPresenter<TermsView>() {

    fun loadTerms() {

        view?.showProgress(true)
        // The subscription is kept in mDisposable when that is non-null.
        api.terms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Term>() {
                    override fun onNext(result: Term) {

                        view?.showProgress(false)

                        // An empty or null body hides the progress but leaves the text untouched.
                        if (!result.body.isNullOrEmpty()) {
                            view?.setTermsText(result.body!!)
                        }
                    }

                    // On failure the view, if still attached, stops the progress and asks the user
                    // to check the connection.
                    override fun onError(error: Throwable) {
                        super.onError(error)
                        ifViewAttached { view ->
                            view.showProgress(false)
                            view.toast(R.string.check_internet_connection)
                        }

                    }
                })
                .also { mDisposable?.add(it) }
    }

}
