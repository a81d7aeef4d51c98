/*
 * Validates an email typed on the screen and sends a password reset request for it.
 * initEditObservable keeps the trimmed text in mEmail and drives the button state, and
 * sendResetPassword reads mEmail, so it must only run after initEditObservable. Results come back
 * on the main thread as progress changes, toasts and, on success, a return to the previous screen.
 */
package com.telrivel.common.ui.resetpassword

import android.widget.EditText

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.ResetPassword
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ResetPasswordPresenter @Inject constructor(private val api: CommonApi) : BaseRxPresenter<ResetPasswordView>() {

    private lateinit var mEmail: String

    fun initEditObservable(editEmail: EditText) {
        // Initializes mEmail so that a click before any emission cannot hit an uninitialized
        // lateinit.
        mEmail = editEmail.text.toString()
        RxTextView.textChanges(editEmail)
                .map { it.toString() }
                .map { it.trim() }
                .doOnNext { email -> mEmail = email }
                .map { BaseUtils.isValidEmail(it) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.changeButtonResetEnable(it)
                }
    }

    fun sendResetPassword(appVersion: String) {
        if (mEmail.isNotEmpty() && BaseUtils.isValidEmail(mEmail)) {
            // For appVersion "2.3.1" this gives "android-2.3.1".
            val deviceInfo = String.format("android-%s", appVersion)
            val requestBody = ResetPassword(mEmail, deviceInfo)
            view?.showProgress(true)
            val disposable =
                    api.resetPassword(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : BaseObserver<Boolean>() {
                                override fun onNext(result: Boolean) {
                                    view?.showProgress(false)
                                    // true means the reset was accepted, giving a success toast
                                    // and leaving the screen; false keeps the user here with an
                                    // error toast.
                                    if (result) {
                                        view?.toast(R.string.reset_password_success)
                                        view?.returnToPreviousScreen()
                                    } else
                                        view?.toast(R.string.reset_password_error)
                                }

                                override fun onError(error: Throwable) {
                                    super.onError(error)
                                    // Runs only while a view is attached, whereas onNext relies on
                                    // safe calls.
                                    ifViewAttached {
                                        it.showProgress(false)
                                        it.toast(R.string.check_internet_connection)
                                    }
                                }
                            })
            // When mDisposable is null, the safe call skips registering this request.
            mDisposable?.add(disposable)
        }
    }
}
