/*
 * Asks the API whether the installed Android version is current, doing the network work on the io
 * scheduler and handling the answer on the main thread. Every outcome ends in exactly one view
 * callback: either the update dialog or standardRoutine.
 */
package com.telrivel.common.ui.splash

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.AppPlatform
import com.telrivel.common.network.entity.AppVersionResponse
import com.telrivel.common.network.entity.AppVersionType
import com.telrivel.common.utils.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SplashPresenter @Inject constructor(private val api: CommonApi) : MvpBasePresenter<SplashView>() {

    fun checkAppVersion(versionName: String){
        api.checkRelevanceVersion(versionName, AppPlatform.ANDROID.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<AppVersionResponse?>() {
                override fun onNext(obj: AppVersionResponse?) {
                    // A null or 404 response means normal startup. Only an ANDROID answer of type
                    // CRITICAL or STABLE shows the dialog, and every other case falls through to
                    // standardRoutine. ifViewAttached drops the call when no view is attached.
                    if (obj == null || obj.status == 404) ifViewAttached { it.standardRoutine() }
                    else if (obj.app == AppPlatform.ANDROID
                        && (obj.type == AppVersionType.CRITICAL || obj.type == AppVersionType.STABLE))
                        ifViewAttached { it.showUpdateDialog() }
                    else ifViewAttached { it.standardRoutine() }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed check still lets the app start normally.
                    ifViewAttached { it.standardRoutine() }
                }
            })
    }
}
