/*
 * Drives a login screen. It watches the login and password fields to enable or disable the login
 * button, and sends either the email and password or a Facebook user id to the API. On success it
 * stores the returned profile and access token, then tells the view to open the main screen.
 * initEditObservable must run before login, because it creates mRequest, which the text watchers
 * keep filled with the trimmed field contents. Network calls run on the io scheduler, report back
 * on the main thread, and their disposables are added to mDisposable.
 */
package com.telrivel.common.ui.login

import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.BaseDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.AuthorizationRequest
import com.telrivel.common.network.entity.AuthorizationResponse
import com.telrivel.common.network.entity.OauthRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

class LoginPresenter @Inject constructor(private val dao: BaseDao,
                                         private val prefs: SharedPrefersUtils,
                                         private val api: CommonApi,
                                         private val dialogManager: DialogManager) : BaseRxPresenter<LoginView>() {

    /**
     * Holds the latest trimmed identity and password. Reading it before initEditObservable has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mRequest: AuthorizationRequest

    fun initEditObservable(editLogin: EditText, editPassword: EditText) {
        // Seeded with the raw field text. textChanges emits the current text on subscribe, so the
        // trimmed values replace these at once.
        this.mRequest = AuthorizationRequest(editLogin.text.toString(), editPassword.text.toString())

        val loginObservable = RxTextView.textChanges(editLogin)
                .map { it -> it.toString() }
                .map { it -> it.trim() }
                .doOnNext { it -> this.mRequest.identity = it }
                .map { it -> BaseUtils.isValidEmail(it) }

        val passwordObservable = RxTextView.textChanges(editPassword)
                .map { it -> it.toString() }
                .map { it -> it.trim() }
                .doOnNext { it -> this.mRequest.password = it }
                .map { it -> BaseUtils.isValidPassword(it) }

        // combineLatest emits only after both fields have emitted once. For example, a valid email
        // with an empty password emits false and keeps the button disabled.
        Observable.combineLatest(loginObservable, passwordObservable,
                BiFunction<Boolean, Boolean, Boolean> { isLoginValid, isPasswordValid -> isLoginValid && isPasswordValid })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Boolean>(){
                    override fun onNext(result: Boolean) {
                        view?.loginButtonEnableChanged(result)
                    }
                })
    }

    fun initializeTutorial() {
        // The flag is cleared before the tutorial is shown, so the tutorial appears at most once
        // while the flag stays false.
        if (prefs.isTutorialShowing) {
            prefs.setIsTutorialShowing(false)
            ifViewAttached { view -> view.showTutorial() }
        }
    }

    fun login() {
        // Only emptiness is checked here, not the validators. If either trimmed field is blank, no
        // progress is shown and no request is made.
        if (mRequest.identity.isNotEmpty() && mRequest.password.isNotEmpty()) {
            view?.showProgress(true)
            val d = api.login(mRequest.identity, mRequest.password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : BaseObserver<Response<AuthorizationResponse>>() {
                        override fun onNext(result: Response<AuthorizationResponse>) {
                            view?.showProgress(false)
                            if (result.isSuccessful){
                                // A successful response with no body only hides the progress
                                // indicator.
                                if (result?.body() != null){
                                    var response = result.body()
                                    response?.profile?.let { dao.saveOrUpdate(it) }
                                    saveAccessToken(response)
                                    view?.showMainScreen()
                                }
                            } else {
                                // Only 400 and 500 give feedback. Any other error code, such as
                                // 401, just hides the progress indicator.
                                when (result.code())
                                {
                                    400 -> { view?.toast(R.string.invalid_credentials) }
                                    500 -> { view?.showDialogMesage(R.string.login_doctor_error)}
                                }
                            }
                        }

                        // Reached when no HTTP response arrives at all, for example on a network
                        // failure, as opposed to an error status.
                        override fun onError(error: Throwable) {
                            super.onError(error)
                            ifViewAttached { view ->
                                view.showProgress(false)
                                view.toast(R.string.check_internet_connection)
                            }

                        }
                    })
            mDisposable?.add(d)
        }
    }

    fun loginOauth(facebookUserId: String?) {
        // A null id returns before any progress indicator is shown.
        if (facebookUserId == null) return
        val request: OauthRequest = OauthRequest("facebook", facebookUserId)
        view?.showProgress(true)
        val d = api.loginOauth(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<AuthorizationResponse>() {
                    override fun onNext(result: AuthorizationResponse) {
                        view?.showProgress(false)
                            // A response without a profile is ignored: no token is saved and there
                            // is no navigation.
                            if (result?.profile != null){
                                result.profile?.let { dao.saveOrUpdate(it) }
                                saveAccessToken(result)
                                view?.showMainScreen()
                            }
                    }

                    // Every failure is reported the same way, with an invalid-credentials toast
                    // plus the unregistered-account dialog.
                    override fun onError(error: Throwable) {
                        view?.showProgress(false)
                        view?.toast(R.string.invalid_credentials)
                        dialogManager.showInfoDialog(R.string.facebook_error, R.string.facebook_account_not_registered, null)
                    }
                })
        mDisposable?.add(d)
    }

    /**
     * The token is written for any non-null response. userId is written only when a profile is
     * present, so otherwise the previously stored userId remains.
     */
    fun saveAccessToken(response: AuthorizationResponse?) {
        if (response == null) return
        prefs.accessToken = response.accessToken
        response.profile?.let {
            prefs.userId = it.id
            Timber.d("UserProfile: " + it)
        }
        Timber.d("Access token saved")
    }
}
