/*
 * Lets a user choose a new password for the account named by a reset token. initEditObservable
 * watches both password fields, keeps their trimmed text in fields, and turns the confirm button
 * on only while both fields hold text. onConfirmPassword later reads that kept text, so the fields
 * must be bound first. Confirmation checks, in order, that the two entries match, that the
 * password passes BaseUtils.isValidPassword and that mToken is set. Only then does it send the
 * request and turn the answer into a toast.
 */
package com.telrivel.common.ui.restorepassword

import android.text.TextUtils
import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.RestorePasswordRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Sets a new password with the token from the reset link.
 */
class RestorePasswordPresenter @Inject constructor(private val api: CommonApi) :
    BaseRxPresenter<RestorePasswordView>() {

    /**
     * Must be set by the caller before confirming; null or empty stops onConfirmPassword with the
     * generic error toast and no request.
     */
    var mToken: String? = null

    /**
     * Written as a side effect of the text-change streams; trimming means " pass1234 " is stored
     * as "pass1234".
     */
    private var mPassword: String = ""
    private var mRepeatPassword: String = ""

    fun initEditObservable(editPassword: EditText, editPasswordRepeat: EditText) {
        // textChanges emits the field's current text on subscribe, so combineLatest yields a first
        // value at once: with both fields empty the button starts off.
        val passwordObservable = RxTextView.textChanges(editPassword)
            .map { it.toString().trim() }
            .doOnNext { mPassword = it }
            .map { !TextUtils.isEmpty(it) }
        val repeatObservable = RxTextView.textChanges(editPasswordRepeat)
            .map { it.toString().trim() }
            .doOnNext { mRepeatPassword = it }
            .map { !TextUtils.isEmpty(it) }

        Observable
            .combineLatest(passwordObservable, repeatObservable,
                BiFunction { isPasswordTyped: Boolean, isRepeatTyped: Boolean ->
                    isPasswordTyped && isRepeatTyped
                })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>() {
                override fun onNext(isValid: Boolean) {
                    view?.confirmButtonEnableChanged(isValid)
                }
            })
    }

    fun onConfirmPassword() {
        // Mismatch is tested before strength, so "newpass34" against "newpass35" shows
        // password_match whatever their strength.
        if (mPassword != mRepeatPassword) {
            view?.toast(R.string.password_match)
            return
        }
        if (!BaseUtils.isValidPassword(mPassword)) {
            view?.toast(R.string.password_invalid)
            return
        }
        // The local copy lets Kotlin smart-cast the token to a non-null String after the
        // isNullOrEmpty check.
        val token = mToken
        if (token.isNullOrEmpty()) {
            view?.toast(R.string.something_wrong)
            return
        }
        view?.showProgress(true)
        val disposable = api.restorePassword(token, RestorePasswordRequest(mPassword))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<Boolean>() {
                override fun onNext(result: Boolean) {
                    view?.showProgress(false)
                    if (result) {
                        view?.toast(R.string.your_password_changed)
                        view?.returnToLogin()
                    } else
                        view?.toast(R.string.something_wrong)
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    ifViewAttached {
                        it.showProgress(false)
                        it.toast(R.string.check_internet_connection)
                    }
                }
            })
        mDisposable?.add(disposable)
    }
}
