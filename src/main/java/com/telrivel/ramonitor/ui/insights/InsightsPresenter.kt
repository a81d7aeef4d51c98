/*
 * Fetches the insights response on an IO thread and delivers it on the main thread to the attached
 * view. A female-display flag is taken from the current user, which is read once when the
 * presenter is created. A progress indicator is shown before the request and cleared on both
 * success and error. The subscription is kept in mDisposable.
 */
package com.telrivel.ramonitor.ui.insights

import android.annotation.SuppressLint
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.UserProfile
import com.telrivel.common.ui.insights.InsightsPresenterAbs
import com.telrivel.common.utils.BaseObserver
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.network.RmApi
import com.telrivel.ramonitor.network.entity.InsightResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@SuppressLint("CheckResult")
class InsightsPresenter @Inject constructor(
    dao: UserDao,
    private val api: RmApi
) : InsightsPresenterAbs() {
    /**
     * Read once at construction, so later profile changes are not seen; a null user makes
     * showFemale false.
     */
    private val mUser: UserProfile? = dao.getCurrentUser()

    override fun getInsights() {
        ifViewAttached { view -> view.showProgress(true) }
        api.getInsight()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<InsightResponse>() {
                override fun onNext(result: InsightResponse) {
                    super.onNext(result)
                    // True only when the stored gender field equals the string "2"; a null user or
                    // gender gives false.
                    val showFemale = mUser?.gender == "2"
                    // ifViewAttached skips the update if the view detached while the request was
                    // running.
                    ifViewAttached { view ->
                        run {
                            view.showProgress(false)
                            view.initView(result, showFemale)
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    ifViewAttached { view ->
                        run {
                            view.showProgress(false)
                            // Any error shows the same connection message, whatever the cause.
                            view.toast(R.string.check_internet_connection)
                        }
                    }
                }
            }).apply { mDisposable?.add(this) }
    }
}
