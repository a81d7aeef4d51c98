/*
 * Builds one sign-up request from form fields, a gender choice, a date picker and, optionally, a
 * Facebook login, then sends it to the sign-up API. Text and checkbox streams write each edit into
 * the shared request as it arrives and fold field validity into flags. Each flag change calls
 * validateRegisterButton, which enables the button from three of those flags. initEditObservable
 * must run before changeGender, the date callback, fillOauthRequest or register, because they all
 * write to the lateinit request. On success the profile is stored in the box store, the token and
 * user id go to preferences, and the view moves on.
 */
package com.telrivel.common.ui.registration

import android.content.Context
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.BaseDao
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.AuthorizationResponse
import com.telrivel.common.network.entity.RegistrationRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.toInt
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.joda.time.DateTime
import org.json.JSONException
import retrofit2.HttpException
import timber.log.Timber

class RegistrationPresenter @Inject constructor(private val dao: BaseDao,
                                                private val api: CommonApi,
                                                private val prefs: SharedPrefersUtils,
                                                private val dialogManager: DialogManager,
                                                private val context: Context) : BaseRxPresenter<RegistrationView>() {

    /**
     * Single mutable request shared by every stream and callback; fields are overwritten in place,
     * so the last writer wins, e.g. a Facebook email replaces a typed one.
     */
    private lateinit var mRequest: RegistrationRequest
    /**
     * True only while the latest login, first name, last name and password-match values all pass;
     * written by the combined stream below.
     */
    private var isValidEdits = false
    private var isValidGender = false
    private var isValidDateOfBirth = false
    /**
     * Last accepted birth date; the picker reopens at it, and it is cleared when a future date is
     * picked.
     */
    private var mDateOfBirth: DateTime? = null
    /**
     * Set by the password combiner: both fields must pass BaseUtils.isValidPassword, not only the
     * first.
     */
    private var isValidPassword = false
    private var isMatchPassword = false


    fun initEditObservable(editLogin: EditText, editFirstName: EditText, editLastName: EditText, editPassword: EditText, editPasswordRepeat: EditText, chbAllowEmailNotifications: CheckBox) {
        // Must run before the streams below, whose doOnNext writes into mRequest; the lateinit
        // field is uninitialised until this method is called. A view made again, e.g. after a
        // rotation, keeps the request with the gender and birth date already chosen.
        if (!::mRequest.isInitialized) mRequest = RegistrationRequest(email = editLogin.text.toString().trim(),
                password = editPassword.text.toString(),
                firstName = editFirstName.text.toString(),
                lastName = editLastName.text.toString())

        // The trimmed email is stored and also used as the user name.
        val login = RxTextView.textChanges(editLogin)
                .map { it.toString().trim() }
                .doOnNext { mRequest.email = it; mRequest.userName = it }
                .map { BaseUtils.isValidEmail(it) }

        val firstName = RxTextView.textChanges(editFirstName)
                .map { it.toString().trim() }
                .doOnNext { mRequest.firstName = it }
                .map { it.isNotEmpty() }
        val lastName = RxTextView.textChanges(editLastName)
                .map { it.toString().trim() }
                .doOnNext { mRequest.lastName = it }
                .map { it.isNotEmpty() }
        // Emits strings, not booleans; password validity is judged only together with the repeat
        // field below.
        val password = RxTextView.textChanges(editPassword)
                .map { it.toString().trim() }
                .doOnNext { mRequest.password = it }

        val passwordRepeat = RxTextView.textChanges(editPasswordRepeat)
                .map { it.toString().trim() }

        // combineLatest emits once both fields have emitted, then on every change of either.
        // Example: "abc123" and "abc124" set isMatchPassword false and emit false. Only the match
        // decides the emitted value; the strength result is kept in isValidPassword for register
        // to read.
        val matchPassword = Observable.combineLatest(password, passwordRepeat, BiFunction<String, String, Boolean> { passw, passrep ->
            isValidPassword = BaseUtils.isValidPassword(passw) && BaseUtils.isValidPassword(passrep)
            isMatchPassword = passw.equals(passrep)

            return@BiFunction isMatchPassword
        })

        // skipInitialValue leaves allowEmails as the request already holds it until the user
        // toggles the box.
        val emailsNotification = RxCompoundButton.checkedChanges(chbAllowEmailNotifications).skipInitialValue()
                .doOnNext { mRequest.allowEmails = it.toInt() }


        // Elements arrive as Any, so only a Boolean true counts; nothing is emitted until all four
        // sources have emitted.
        Observable.combineLatest(listOf(login, firstName, lastName, matchPassword), Function<Array<Any>, Boolean> {
            return@Function it.all { it == true }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    isValidEdits = it
                    validateRegisterButton()
                }

        // This is the stream's only subscriber, and subscribing is what makes its doOnNext write
        // the choice into the request.
        emailsNotification.subscribe()
    }


    fun changeGender(gender: String?) {
        // Anything but "1" or "2", null included, clears the flag but leaves an earlier gender in
        // mRequest, which register's non-empty check still accepts.
        if (gender == null || (gender != "1" && gender != "2")) isValidGender = false
        else {
            mRequest.gender = gender
            isValidGender = true
        }

        validateRegisterButton()
    }


    fun showDatePickerBirth() {
        // With no earlier choice the picker opens at today.
        val date = mDateOfBirth ?: DateTime.now()
        dialogManager.showDatePicker(date, object : DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {
                // A future date resets the label, flag and request value together, so no earlier
                // date stays in the request.
                if (dateTime.isAfterNow) {
                    mDateOfBirth = null
                    isValidDateOfBirth = false
                    mRequest.dateOfBirth = null
                    view?.setTextDateOfBirth(R.string.date_of_birth)
                    dialogManager.showInfoDialog(messageRes = R.string.date_of_birth_invalid)
                } else {
                    view?.apply {
                        val datebirth = BaseUtils.getBirthFromDate(dateTime)
                        setTextDateOfBirth(datebirth)
                    }
                    mDateOfBirth = dateTime
                    // The request holds the BaseUtils response string form, while the label uses
                    // the getBirthFromDate form.
                    mRequest.dateOfBirth = BaseUtils.getStringDateResponse(mDateOfBirth)
                    isValidDateOfBirth = true
                }

                validateRegisterButton()
            }
        })
    }


    fun fillOauthRequest(accessToken: AccessToken?) {
        // Without a user id nothing is set and no Graph request is sent.
        if (accessToken == null || accessToken.userId == null) return
        mRequest.oauthClient = "facebook"
        mRequest.oauthUserId = accessToken.userId

        // The callback fills email and names from the profile, then calls register(false), which
        // skips the password checks and keeps the oauth fields.
        val graphRequest = GraphRequest.newMeRequest(accessToken) { jsonObject, _ ->
            try {
                if (!jsonObject.isNull("email")) {
                    mRequest.email = jsonObject.getString("email")
                    mRequest.userName = jsonObject.getString("email")
                }

                if (!jsonObject.isNull("name")) {
                    val fullName = jsonObject.getString("name").split(" ")
                    // Only a two-part name is used: "Ann Lee" gives "Ann" and "Lee", while "Ann
                    // Marie Lee" leaves the typed names unchanged.
                    if (fullName.size == 2) {
                        mRequest.firstName = fullName[0]
                        mRequest.lastName = fullName[1]
                    }
                }
                Timber.d("Request " + mRequest)
                register(false)
            } catch (ex: JSONException) {
                Timber.e("Facebook profile not parsing " + jsonObject)
            }
        }

        val params = Bundle()
        // Limits the Graph response to the two fields read above.
        params.putString("fields", "name,email")
        graphRequest.parameters = params
        graphRequest.executeAsync()
    }


    /**
     * The default true is the manual path: it clears oauth data left by an earlier Facebook
     * attempt, then requires valid, matching passwords.
     */
    fun register(validatePass: Boolean = true) {
        if (validatePass) {
            mRequest.oauthClient = null
            mRequest.oauthUserId = null
            if (!isValidPassword()) return
        }

        // Applies to both paths, so a Facebook sign-up without a chosen gender stops here with a
        // toast.
        if (mRequest.gender.isNullOrEmpty()) {
            view?.toast(R.string.choose_gender)
            return
        }

        // Set before the call and reset in onError, so it stays true only after a successful
        // sign-up.
        prefs.showPersonalize = true

        view?.showProgress(true)
        val disposable = api.signUp(mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<AuthorizationResponse>() {
                    override fun onNext(result: AuthorizationResponse) {
                        view?.showProgress(false)
                        if (result.profile != null) {
                            Timber.i("User profile response " + result.profile)
                            val profile = result.profile
                            if (profile != null) {
                                // If boxFor returns null the put is skipped.
                                dao.boxStore.boxFor(UserProfile::class.java)?.put(profile)
                                Timber.d("Saving entity " + profile)
                            }
                        }
                        // Runs after the profile is stored, with the whole response.
                        saveAccessToken(result)
                        view?.showNextScreen()
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        view?.showProgress(false)
                        prefs.showPersonalize = false

                        if (error is HttpException) {
                            // Only HTTP 413 shows the email-taken dialog with the request email;
                            // every other failure, HTTP or not, shows the connection toast.
                            if (error.code() == 413) {
                                dialogManager.showInfoDialog(messageText = String.format(context.getString(R.string.email_has_already_taken), mRequest.email))
                            } else
                                view?.toast(R.string.check_internet_connection)
                        } else
                            view?.toast(R.string.check_internet_connection)
                    }
                })

        // Tracked in the presenter's composite so it can be disposed with it; if mDisposable is
        // null the subscription is not tracked.
        mDisposable?.add(disposable)
    }

    /**
     * The token is always written; the user id only when the response carries a profile.
     */
    fun saveAccessToken(response: AuthorizationResponse?) {
        if (response == null) return

        prefs.accessToken = response.accessToken
        if (response.profile != null) {
            prefs.userId = response.profile.id
            Timber.d("UserProfile: " + response.profile)
        }

        Timber.d("Access token saved")
    }

    /**
     * Reads the flags set by the password combiner; strength is checked first, so a weak password
     * shows the dialog even when both fields match.
     */
    private fun isValidPassword(): Boolean {

        if (!isValidPassword) {
            dialogManager.showInfoDialog(messageRes = R.string.password_invalid)
            return false
        }

        if (!isMatchPassword) {
            view?.toast(R.string.password_match)
            return false
        }

        return true
    }

    /**
     * Password flags are not part of this check; they are enforced only when register runs on the
     * manual path.
     */
    fun validateRegisterButton() {
        view?.registerButtonEnableChanged(isValidEdits && isValidGender && isValidDateOfBirth)
    }
}
