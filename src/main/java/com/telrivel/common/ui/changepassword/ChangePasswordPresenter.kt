/*
 * Runs the password-change screen: initRequest seeds a ChangePasswordRequest from the profile,
 * initEditObservable streams both fields' trimmed text into that request and mRepeatPassword, and
 * onDoneClicked validates and submits it. The request and repeat string are shared state written
 * by the text streams and read at submit, so initRequest must run before initEditObservable, or
 * the typed new password is lost against a null request. Submission runs on the IO scheduler and
 * reports progress, success or failure back to the view on the main thread.
 */
package com.telrivel.common.ui.changepassword

import android.text.TextUtils
import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.ChangePasswordRequest
import com.telrivel.common.network.entity.ChangePasswordResponse
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ChangePasswordPresenter @Inject constructor(
    private val dialogManager: DialogManager,
    private val api: CommonApi
) : BaseRxPresenter<ChangePasswordView>() {

    /**
     * Holds the email and username copied from the profile plus the latest trimmed new password;
     * null until initRequest runs.
     */
    private var mRequest: ChangePasswordRequest? = null
    private var mRepeatPassword: String? = null
    private var mUser: UserProfile? = null

    fun initRequest(userProfile: UserProfile?) {
        mUser = userProfile
        mRequest = ChangePasswordRequest().apply {
            email = mUser?.user?.target?.email
            username = mUser?.user?.target?.username
        }
    }

    /**
     * The button state uses only emptiness after trimming, so "  " counts as not typed; matching
     * and strength are checked only on submit.
     */
    fun initEditObservable(editPassword: EditText, editPasswordRepeat: EditText) {
        val newPasswordObservable = RxTextView.textChanges(editPassword)
            .map { charSequence -> charSequence.toString() }
            .map { string -> string.trim() }
            .doOnNext { newPassword -> mRequest?.newPassword = newPassword }
            .map { !TextUtils.isEmpty(it) }
        val newPasswordRepeatObservable = RxTextView.textChanges(editPasswordRepeat)
            .map { charSequence -> charSequence.toString() }
            .map { string -> string.trim() }
            .doOnNext { newPasswordRepeat -> mRepeatPassword = newPasswordRepeat }
            .map { !TextUtils.isEmpty(it) }

        // combineLatest emits only after both fields have produced text, then on every change to
        // either, so the button tracks both fields together.
        Observable
            .combineLatest(newPasswordObservable, newPasswordRepeatObservable,
                BiFunction { isNewPasswordTyped: Boolean, isNewPasswordRepeatTyped: Boolean ->
                    isNewPasswordTyped && isNewPasswordRepeatTyped
                })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>() {
                override fun onNext(isValid: Boolean) {
                    view?.setDoneButtonEnabled(isValid)
                }
            })
    }

    private fun isValidForm(): Boolean {
        // Compares the trimmed strings, so "abc " and "abc" match.
        if (mRequest?.newPassword != mRepeatPassword) {
            view?.toast(R.string.password_match)
            return false
        }
        if (!BaseUtils.isValidPassword(mRequest?.newPassword)) {
            dialogManager.showInfoDialog(null, R.string.password_invalid)
            return false
        }
        return true
    }

    fun onDoneClicked() {
        if (!isValidForm()) return
        // A profile without an id, or a missing profile, stops here with a generic toast instead
        // of calling the API.
        val userId = mUser?.id

        if (userId == null) {
            view?.toast(R.string.something_wrong)
            return
        }
        view?.showProgress(true)
        // The !! throws if initRequest was never called.
        val disposable = api.changePassword(userId, mRequest!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<ChangePasswordResponse>() {
                override fun onNext(changePasswordResponse: ChangePasswordResponse) {
                    view?.showProgress(false)
                    view?.toast(R.string.your_password_changed)
                    view?.returnToPreviousScreen()
                }

                // Progress is hidden only if a view is still attached when the error arrives.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    ifViewAttached { view ->
                        view.showProgress(false)
                        view.toast(R.string.check_internet_connection)
                    }
                }
            })
        // Tracking the call in mDisposable lets the presenter dispose it with its other
        // subscriptions.
        mDisposable?.add(disposable!!)
    }
}
