/*
 * Loads the avatar catalogue from CommonApi on the IO scheduler and passes one gender's list to
 * the view on the main thread. Progress is shown before the request and hidden when either a
 * response or an error arrives. The subscription goes into the base presenter's mDisposable.
 */
package com.telrivel.common.ui.avatar

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.AvatarsResponse
import com.telrivel.common.utils.BaseObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AvatarsPresenter @Inject constructor(private val api: CommonApi) : BaseRxPresenter<AvatarsView>() {

    fun initAvatars(gender: String) {
        view?.showProgress(true)
        val disposable = api.getAvatars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<AvatarsResponse>() {
                    override fun onNext(response: AvatarsResponse) {
                        view?.showProgress(false)

                        val baseUrl = response.url
                        // A missing or empty base URL ends handling here, with progress already
                        // hidden and no avatars shown.
                        if (baseUrl.isNullOrEmpty()) {
                            return
                        }

                        val paths = response.paths
                        // Gender "1" selects paths.man and "2" selects paths.woman. Any other
                        // value, or a missing list, shows nothing.
                        if (gender == "1" && paths != null && paths.man != null) {
                            paths.man?.filterNotNull()
                            view?.showAvatars(paths.man!!, baseUrl)
                        } else if (gender == "2" && paths != null && paths.woman != null) {
                            paths.woman?.filterNotNull()
                            view?.showAvatars(paths.woman!!, baseUrl)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // After BaseObserver's handling, the view is touched only if it is still
                        // attached.
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })
        mDisposable?.add(disposable)
    }
}
