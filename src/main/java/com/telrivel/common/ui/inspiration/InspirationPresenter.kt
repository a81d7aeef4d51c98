/*
 * Loads one inspiration message by id for InspirationView, and marks all inspirations read as soon
 * as it is constructed. getInspiration shows progress and fetches on the io scheduler. On the main
 * thread it hides progress and passes a non-null result to initInspirationView, and each
 * subscription is added to mDisposable.
 */
package com.telrivel.common.ui.inspiration

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.InspirationMessage
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import javax.inject.Inject

class InspirationPresenter @Inject constructor(
        val api: CommonApi
) : BaseRxPresenter<InspirationView>() {

    init {
        readAll()
    }

    fun getInspiration(inspirationId: Long?) {
        // A null id sends no request and shows no progress.
        inspirationId ?: return
        ifViewAttached {
            it.showProgress(true)
        }
        val disposable = api.getInspiration(inspirationId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<InspirationMessage?>() {
                    override fun onNext(response: InspirationMessage?) {
                        view?.showProgress(false)
                        response?.let {
                            view?.initInspirationView(it)
                        }
                    }

                    // After BaseObserver's handling, the only other step is hiding the progress.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                    }
                })
        mDisposable?.add(disposable)
    }

    /**
     * The response is ignored; it runs the same read-all call as the list presenter.
     */
    private fun readAll() {
        val disposable = api.readAllInspirations()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                })
        mDisposable?.add(disposable)
    }
}
