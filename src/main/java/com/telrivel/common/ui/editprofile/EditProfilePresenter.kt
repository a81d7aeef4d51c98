/*
 * Edits the signed-in user's profile and runs the account deletion and restore flows for an
 * Android screen. The presenter reads the current user from the DAO once, copies it into an
 * editable UserProfileState, and keeps that state in step with the form's text fields and checkbox
 * through RxBinding streams. On Done, the state is copied back onto the user object and sent to
 * the server with updateUser, and the view is told what to refresh from the returned profile.
 * Account operations run in a fixed order: verify identity by password or social login, get an
 * operation token, confirm in a dialog, call the delete or cancel endpoint, then reload the
 * profile.
 */
package com.telrivel.common.ui.editprofile

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.File
import com.telrivel.common.model.UserProfile
import com.telrivel.common.model.UserProfileState
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.CancelAccountDeletionRequest
import com.telrivel.common.network.entity.DeleteAccountRequest
import com.telrivel.common.network.entity.DeleteAccountResponse
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.network.entity.VerifyAccountForOperationRequest
import com.telrivel.common.network.entity.VerifyAccountForOperationResponse
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.toInt
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.rensazo.utils.hideSoftKeyboard
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.joda.time.DateTime
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Holds two copies of the user: mUser mirrors what the server and DAO hold, and
 * mUserProfileViewState collects unsaved form edits. Nothing moves from the state to mUser until
 * onDoneClicked. Network work is added to mDisposable, runs on Schedulers.io() and returns to the
 * main thread before the view is touched.
 */
class EditProfilePresenter @Inject constructor(private val dao: UserDao,
                                               private val dialogManager: DialogManager,
                                               private val permissionUtils: PermissionRequestUtils,
                                               private val api: CommonApi,
                                               private val context: Context) : BaseRxPresenter<EditProfileView>() {

    /**
     * Read once at construction, so the form starts from whatever the DAO held then; it can be
     * null, and most methods then do nothing.
     */
    private var mUser: UserProfile? = dao.getCurrentUser()
    /**
     * Falls back to an empty state when there is no stored user, so form edits still have
     * somewhere to go, although the save steps then stop at their mUser checks.
     */
    var mUserProfileViewState: UserProfileState? = mUser?.run { UserProfileState.fromUserProfile(this) }
            ?: UserProfileState()
    private var mIsValidEdits: Boolean = false

    /**
     * Replaces the state's date fields with DateTime values parsed from the user's string fields.
     * This runs only here at construction; the rebuild in loadUserProfile uses fromUserProfile
     * alone.
     */
    init {
        mUserProfileViewState?.dateOfBirth = BaseUtils.getDateFromStringDateResponse(mUser?.dateOfBirth)
        mUserProfileViewState?.deletionDate = BaseUtils.getDateFromDeletionAccountString(mUser?.deletionDate)
        // The appointment is cut to midnight so it compares at day level with the check in
        // onNextAppointmentClicked.
        mUserProfileViewState?.nextAppointment = BaseUtils.getDateFromStringDateResponse(mUser?.nextAppointment)?.withTimeAtStartOfDay()
    }

    fun initEditObservable(editEmail: EditText, editUsername: EditText, editFirstName: EditText,
                           editLastName: EditText, chbAllowEmailNotifications: CheckBox) {

        // skipInitialValue drops the value RxBinding emits on subscribe, so allowEmail changes
        // only when the user actually toggles the box; toInt turns the Boolean into the stored
        // flag.
        RxCompoundButton.checkedChanges(chbAllowEmailNotifications).skipInitialValue().doOnNext { mUserProfileViewState?.allowEmail = it.toInt() }.subscribe()

        // Each field stream trims the text, writes it into the state as a side effect, and then
        // maps it to a pass/fail Boolean for the combined check below.
        val emailObservable = RxTextView.textChanges(editEmail).map { it.toString() }.map { it.trim() }
                .doOnNext { mUserProfileViewState?.email = it }
                .map { BaseUtils.isValidEmail(it) }

        val userNameObservable = RxTextView.textChanges(editUsername).map { it.toString() }.map { it.trim() }
                .doOnNext { mUserProfileViewState?.defaultName = it }
                .map { it.isNotEmpty() }

        val firstNameObservable = RxTextView.textChanges(editFirstName).map { it.toString() }.map { it.trim() }
                .doOnNext { mUserProfileViewState?.firstName = it }
                .map { it.isNotEmpty() }

        val lastNameObservable = RxTextView.textChanges(editLastName).map { it.toString() }.map { it.trim() }
                .doOnNext { mUserProfileViewState?.lastName = it }
                .map { it.isNotEmpty() }

        // Username, first name and last name are always required to be non-empty; email is added
        // only under the condition below.
        val observables = arrayListOf(userNameObservable, firstNameObservable, lastNameObservable)

        // The email is only validated for accounts without a social login
        if (mUser?.user?.target?.oauthClient.isNullOrEmpty() && mUser?.user?.target?.oauthClientId.isNullOrEmpty()) {
            // Any string that fails BaseUtils.isValidEmail then keeps the Done button disabled for
            // non-social accounts.
            observables.add(emailObservable)
        }

        // combineLatest emits once every source has a value, which RxTextView supplies at
        // subscription, and again on each keystroke. The result is true only when every Boolean in
        // the list is true, e.g. [true, true, false] gives false.
        Observable.combineLatest(observables) {
            it.all { it == true }
        }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // mIsValidEdits records field validity only; the button below also needs a
                    // gender, so a fully filled form with no gender stays disabled.
                    mIsValidEdits = it
                    view?.setDoneButtonEnabled(it && mUserProfileViewState?.gender?.isNotEmpty() == true)
                }
    }

    fun onNextAppointmentClicked() {
        // The picker opens on the saved appointment, or on today when none is set, both at
        // midnight.
        val defaultDate = mUserProfileViewState?.nextAppointment?.withTimeAtStartOfDay() ?: DateTime.now().withTimeAtStartOfDay()
        dialogManager.showDatePicker(defaultDate, object : DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {
                // Any date before the start of tomorrow is rejected. For example, at 15:00 on a
                // Tuesday the limit is Wednesday 00:00, so Tuesday is refused and Wednesday is
                // accepted.
                if (dateTime.isBefore(DateTime.now().withTimeAtStartOfDay().plusDays(1))) {
                    dialogManager.showInfoDialog(R.string.oops, R.string.date_appointment_invalid)
                } else {
                    mUserProfileViewState?.nextAppointment = dateTime.withTimeAtStartOfDay()
                    // The state and the label change only when the date passes the check; a
                    // rejected date leaves the previous appointment as it was.
                    view?.setNextAppointmentText(BaseUtils.getBirthFromDate(mUserProfileViewState?.nextAppointment))
                }
            }
        })
    }

    fun onDateOfBirthClicked() {
        val defaultDate = mUserProfileViewState?.dateOfBirth ?: DateTime.now()
        dialogManager.showDatePicker(defaultDate, object : DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {
                // Only dates after the current instant are refused, so any past date, and a date
                // earlier today, is accepted as a birth date.
                if (dateTime.isAfter(DateTime.now())) {
                    dialogManager.showInfoDialog(R.string.oops, R.string.date_of_birth_invalid)
                } else {
                    mUserProfileViewState?.dateOfBirth = dateTime
                    view?.setDateOfBirthText(BaseUtils.getBirthFromDate(mUserProfileViewState?.dateOfBirth))
                }
            }
        })
    }

    /**
     * Only the codes "1" and "2" are stored; null or any other value leaves the current gender
     * untouched.
     */
    fun changeGender(gender: String?) {
        if (gender in arrayOf("1", "2")) {
            mUserProfileViewState?.gender = gender
        }
        // This can only keep mIsValidEdits or turn it to false; it becomes true again only on the
        // next emission from the combined field stream in initEditObservable.
        mIsValidEdits = mIsValidEdits && !mUserProfileViewState?.gender.isNullOrEmpty()
        view?.setDoneButtonEnabled(mIsValidEdits)

    }

    fun onChangePhotoClicked() {
        // Without a file provider path from the view neither dialog can be shown, so the click is
        // ignored.
        if (view?.getFileProviderPath() == null) return
        permissionUtils.showPhotoDialog(view?.getFileProviderPath()!!)
    }

    fun onChangeAvatarClicked() {
        if (view?.getFileProviderPath() == null) return
        permissionUtils.showAvatarDialog(view?.getFileProviderPath()!!, object : PermissionRequestUtils.OnAvatarSelectClick {
            override fun onClick() {
                // The avatars fragment is opened only when a gender is set and is passed that
                // gender; with no gender the click does nothing.
                mUserProfileViewState?.gender
                        ?.takeIf { it.isNotEmpty() }
                        ?.run { view?.showAvatarsFragment(this) }
            }
        })
    }

    /**
     * Saves the form. isValidForm shows a toast for each empty field, and gender is checked
     * separately. Only then are the state values copied onto mUser, and updateUser sends them and
     * returns to the previous screen when the server answers.
     */
    fun onDoneClicked() {
        if (!isValidForm()) return

        if (mUserProfileViewState?.gender.isNullOrEmpty()) {
            view?.toast(R.string.choose_gender)
            return
        }

        mUser?.dateOfBirth = BaseUtils.getStringDateResponse(mUserProfileViewState?.dateOfBirth)
        mUser?.gender = mUserProfileViewState?.gender
        mUser?.user?.target?.email = mUserProfileViewState?.email
        // The username is set to the email, so an email edit also changes the login name sent to
        // the server.
        mUser?.user?.target?.username = mUserProfileViewState?.email
        mUser?.email = mUserProfileViewState?.email
        mUser?.user?.target?.oauthClient = mUserProfileViewState?.oauthClient
        mUser?.user?.target?.oauthClientId = mUserProfileViewState?.oauthClientId
        mUser?.firstName = mUserProfileViewState?.firstName
        mUser?.lastName = mUserProfileViewState?.lastName
        mUser?.defaultName = mUserProfileViewState?.defaultName
        mUser?.nextAppointment = BaseUtils.getStringDateResponse(mUserProfileViewState?.nextAppointment)
        // A null notification flag is saved as 0.
        mUser?.allowEmails = mUserProfileViewState?.allowEmail ?: 0

        updateUser(toPrevious = true)
    }

    /**
     * Fetches the profile with the related user, tags, pendingDoctor and doctor data named in the
     * include string. The result is saved to the DAO on the IO thread and saved again on the main
     * thread. mUser is then replaced, the view is redrawn, and the edit state is rebuilt, which
     * discards unsaved form edits.
     */
    fun loadUserProfile() {
        if (mUser?.id == null) return

        view?.showProgress(true)

        // The id check above means mUser is non-null at the !! here.
        mDisposable?.add(api.getUserProfile(mUser!!.id, "user,tags,pendingDoctor,doctor")
                .map{
                    it.toUserProfile()
                }.doOnNext {
                    dao.saveEntity(it, UserProfile::class.java)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfile>() {
                    override fun onNext(userProfile: UserProfile) {
                        super.onNext(userProfile)
                        view?.showProgress(false)
                        mUser = userProfile
                        dao.saveEntity(mUser, UserProfile::class.java)
                        view?.updateUserView(mUser)
                        mUser?.run { mUserProfileViewState = UserProfileState.fromUserProfile(this) }
                    }

                    // Any failure, network or HTTP, shows the same connection toast and hides the
                    // progress indicator.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                }))
    }

    /**
     * A user id of 0 is treated as not stored on the server, so no request is made. On success the
     * full profile is then sent through updateUser, so the email goes first and the rest follows.
     */
    private fun updateUserEmail() {
        if (mUser == null || mUser?.id == 0L) return
        ifViewAttached {
            it.showProgress(true)
        }

        val emailResponse = UserProfileResponse.UserEmailResponse(mUser?.email)

        mDisposable?.add(api.updateEmail(mUser!!.id, emailResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfileResponse.UserEmailResponse>() {
                    override fun onNext(emailUserResponse: UserProfileResponse.UserEmailResponse) {
                        super.onNext(emailUserResponse)
                        updateUser(toPrevious = true)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                }))
    }

    /**
     * Sends mUser to the server, saves the returned profile to the DAO, and replaces mUser with
     * it. The three flags pick what the view does afterwards: leave the screen, or redraw the
     * avatar or the photo. More than one flag can be set.
     */
    private fun updateUser(toPrevious: Boolean = false, updateAvatarView: Boolean  = false,
                           updatePhotoView: Boolean = false) {
        if (mUser == null) return
        val userResponse = UserProfileResponse.toResponse(mUser!!)
        // toResponse's id of 0 means there is no server record to update, so nothing is sent.
        if (userResponse.id == 0L) return
        view?.showProgress(true)
        mDisposable?.add(api.updateUser(userResponse.id, userResponse)
                .map{
                    it.toUserProfile()
                }.doOnNext {
                    dao.saveEntity(it, UserProfile::class.java)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfile>() {
                    override fun onNext(userProfile: UserProfile) {
                        view?.showProgress(false)
                        mUser = userProfile
                        if (toPrevious) {
                            // The appointment badge is cleared only when the profile the server
                            // returned has an appointment still in the future.
                            if (isUpdatedAppointment()) {
                                view?.disableAppointmentBadge()
                            }
                            view?.returnToPreviousScreen()
                        }

                        if (updateAvatarView) {
                            view?.updateUserAvatarView(mUser)
                        }

                        if (updatePhotoView) {
                            view?.updateUserPhotoView(mUser)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                }))
    }

    /**
     * Both parts of the avatar location are required. The new File is attached to the user's
     * default avatar and sent through updateUser, which redraws the avatar view afterwards.
     */
    fun updateUserDefaultAvatar(avatarUrl: String?, avatarBaseUrl: String?) {
        if (avatarUrl.isNullOrEmpty() || avatarBaseUrl.isNullOrEmpty()) return
        val file = com.telrivel.common.model.File()
        file.baseUrl = avatarBaseUrl
        file.path = avatarUrl
        mUser?.defaultAvatar?.target = file
        updateUser(updateAvatarView = true)
    }

    /**
     * Uploads a cropped picture and links the returned file to the user as either the avatar or
     * the photo. The user is then saved through updateUser, so a successful upload makes two
     * network calls in sequence.
     */
    fun uploadUserPhoto(photoUri: Uri?, isAvatar: Boolean) {

        val picturePath = BaseUtils.getCropPathFromUri(photoUri)

        Timber.d("CropImage resultUri: %s\n picturePath: %s", photoUri, picturePath)

        // A null or empty path means there is nothing to upload; the user sees the same toast as
        // for a failed upload.
        if (picturePath.isNullOrEmpty()) {
            view?.toast(R.string.photo_not_loaded)
            return
        }

        view?.showProgress(true)

        val file = java.io.File(picturePath)

        val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The multipart field is named "avatar" for both avatar and photo uploads; isAvatar
        // decides only where the result is stored.
        val avatarPart = MultipartBody.Part.createFormData("avatar", file.name, fileBody)

        val descriptionString = "personalize photo"
        val requestDescription = RequestBody.create(MultipartBody.FORM, descriptionString)

        // observeOn comes before map here, so taking files[0] runs on the main thread. An empty
        // files list throws there and ends in onError with the photo_not_loaded toast.
        mDisposable?.add(api.uploadPhoto(requestDescription, avatarPart).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it.files[0]
                }
                .subscribeWith(object : BaseObserver<File>() {
                    override fun onNext(fileResponse: File) {
                        view?.showProgress(false)
                        // Avatar uploads fill the defaultAvatar, defaultImagePath and
                        // defaultImageUrl fields; photo uploads fill picture, avatarPath and
                        // avatarBaseUrl.
                        if (isAvatar) {
                            mUser?.defaultAvatar?.target = fileResponse
                            mUser?.defaultImagePath = fileResponse.path
                            mUser?.defaultImageUrl = fileResponse.baseUrl
                            updateUser(updateAvatarView = true)
                        } else {
                            mUser?.picture?.target = fileResponse
                            mUser?.avatarPath = fileResponse.path
                            mUser?.avatarBaseUrl = fileResponse.baseUrl
                            updateUser(updatePhotoView = true)
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.toast(R.string.photo_not_loaded)
                        view?.showProgress(false)
                    }
                }))
    }

    /**
     * Checks every rule and does not stop at the first failure, so several toasts can be shown in
     * one call. Despite its name, isValidEmail holds the overall result. An empty email counts as
     * missing only when both social login fields are also empty.
     */
    private fun isValidForm(): Boolean {
        var isValidEmail = true
        if (mUserProfileViewState?.email.isNullOrEmpty() &&
                mUserProfileViewState?.oauthClient.isNullOrEmpty() &&
                mUserProfileViewState?.oauthClientId.isNullOrEmpty()) {
            view?.toast(R.string.empty_email)
            isValidEmail = false
        }

        if (mUserProfileViewState?.defaultName.isNullOrEmpty()) {
            view?.toast(R.string.empty_username)
            isValidEmail = false
        }

        if (mUserProfileViewState?.firstName.isNullOrEmpty()) {
            view?.toast(R.string.empty_first_name)
            isValidEmail = false
        }
        if (mUserProfileViewState?.lastName.isNullOrEmpty()) {
            view?.toast(R.string.empty_last_name)
            isValidEmail = false
        }

        return isValidEmail
    }

    /**
     * Parses the stored appointment string and reports whether it is still in the future; a
     * missing user or appointment gives false.
     */
    private fun isUpdatedAppointment(): Boolean {

        if (mUser == null || mUser!!.nextAppointment == null) return false

        val dateTime = BaseUtils.getDateFromUserField(mUser!!.nextAppointment)

        return dateTime.isAfterNow

    }

    /**
     * Accepts only "delete" or "cancel". Accounts with both a social type and a social id confirm
     * through the social-login dialog; all others are asked for a password. When the nested user
     * is null, nothing happens.
     */
    fun accountOperationFlow(operation: String) {
        val isDeletion = operation == "delete"
        if (!isDeletion && operation != "cancel") {
            view?.toast("Unknown Account Operation")
            return
        }

        mUser?.user?.target?.let { user ->
            val socialType = user.oauthClient
            val socialId = user.oauthClientId
            // One blank social field is enough to fall back to the password dialog.
            if (!(socialType.isNullOrBlank() || socialId.isNullOrBlank())) {
                showContinueAsSocialUserDialog(socialType, socialId, operation)
            } else {
                showPasswordRequestDialog(operation)
            }
        }
    }

    private fun showContinueAsSocialUserDialog(oauthClient: String, oauthClientId: String, operation: String) {
        dialogManager.showAcceptDialog(null, R.string.continue_as_social_user_text,
                R.string.continue_btn, R.string.cancel, object : DialogManager.OnAcceptClickListener {
            override fun onOkClick() {
                // The social path sends no password; the server verifies using the client name and
                // id.
                requestTokenForAccountOperation(null, oauthClient, oauthClientId, operation)
            }

            override fun onCancel() {}
        })

    }

    private fun showPasswordRequestDialog(operation: String) {
        dialogManager.showPasswordAlert(R.string.account_verification_title,
                R.string.account_verification_text,
                R.string.ok,
                R.string.cancel,
                object : DialogManager.PasswordAlertListener {
                    override fun onPositiveClick(parent: View, password: String) {
                        // The dialog is shown with a non-null View, so the safe call always goes
                        // through to hiding the keyboard.
                        parent?.hideSoftKeyboard()
                        // A blank password is rejected on the device with the same dialog a server
                        // 400 produces, so no request is sent.
                        if (password.isNullOrBlank()) {
                            dialogManager.showInfoDialog(R.string.invalid_password_title, R.string.invalid_password_text)
                        } else {
                            requestTokenForAccountOperation(password, null, null, operation)
                        }
                    }

                    override fun onNegativeClick(parent: View) {
                        parent?.hideSoftKeyboard()
                    }
                })
    }

    /**
     * Exchanges the credentials for a one-time operation token. An HTTP 400 is shown as a wrong
     * password. Other HTTP codes are shown as code and message, IOExceptions as a connection
     * problem, and anything else by its message.
     */
    private fun requestTokenForAccountOperation(password: String?, oauthClient: String?,
                                                oauthClientId: String?, operation: String) {
        view?.showProgress(true)
        mDisposable?.add(api.getTokenForAccountOperations(VerifyAccountForOperationRequest(
                password, oauthClient, oauthClientId, operation))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<VerifyAccountForOperationResponse>() {
                    override fun onNext(result: VerifyAccountForOperationResponse) {
                        super.onNext(result)
                        view?.showProgress(false)
                        showConfirmAccountOperationDialog(result.operationToken, operation)
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        view?.showProgress(false)
                        when (error) {
                            is HttpException -> {
                                if (error.code() != 400) {
                                    view?.toast("${error.code()}: ${error.message()}")
                                } else {
                                    dialogManager.showInfoDialog(R.string.invalid_password_title, R.string.invalid_password_text)
                                }
                            }
                            is IOException -> view?.toast(R.string.check_internet_connection)
                            else -> view?.toast(error.message ?: "Unknown error")
                        }
                    }
                }))
    }

    /**
     * A response without a token ends the flow with a toast. Otherwise the operation string,
     * checked again, picks the delete or restore confirmation.
     */
    private fun showConfirmAccountOperationDialog(token: String?, operation: String) {
        token ?: run {
            view?.toast("Operation token is null")
            return
        }
        when (operation) {
            "delete" -> showConfirmAccountDeletionDialog(token)
            "cancel" -> showConfirmAccountRestoringDialog(token)
            else -> view?.toast("Unknown Account Operation")
        }

    }

    private fun showConfirmAccountDeletionDialog(token: String) {
        dialogManager.showAcceptDialog(R.string.delete_account_title,
                R.string.delete_account_text, R.string.delete, R.string.cancel,
                object : DialogManager.OnAcceptClickListener {
                    override fun onOkClick() {
                        deleteAccount(token)
                    }

                    override fun onCancel() {}

                })
    }

    private fun showConfirmAccountRestoringDialog(token: String) {
        dialogManager.showAcceptDialog(R.string.restore_account_title,
                R.string.restore_account_text, R.string.restore, R.string.cancel,
                object : DialogManager.OnAcceptClickListener {
                    override fun onOkClick() {
                        restoreAccount(token)
                    }

                    override fun onCancel() {}

                })
    }

    /**
     * On success the server's deletion date is parsed and shown, formatted, in the success dialog.
     * An HTTP 400 here means the token was rejected. The profile is reloaded after both success
     * and failure so the screen matches the server's view of the account.
     */
    private fun deleteAccount(token: String) {
        view?.showProgress(true)
        mDisposable?.add(api.deleteAccount(DeleteAccountRequest(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<DeleteAccountResponse>() {
                    override fun onNext(result: DeleteAccountResponse) {
                        super.onNext(result)
                        view?.showProgress(false)
                        val deletionDate = BaseUtils.getDateFromDeletionAccountString(result.deletionDate)
                        val deletionDateString = BaseUtils.formatDateForDeletionAccountInfo(deletionDate)
                        dialogManager.showInfoDialog(context.getString(R.string.success),
                                context.getString(R.string.account_deletion_success, deletionDateString))
                        loadUserProfile()
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        view?.showProgress(false)
                        when (error) {
                            is HttpException -> {
                                if (error.code() != 400) {
                                    view?.toast("${error.code()}: ${error.message()}")
                                } else {
                                    dialogManager.showInfoDialog(R.string.invalid_operation_token_title,
                                            R.string.invalid_operation_token_text)
                                }
                            }
                            is IOException -> view?.toast(R.string.check_internet_connection)
                            else -> view?.toast(error.message ?: "Unknown error")
                        }
                        loadUserProfile()
                    }
                }))
    }

    /**
     * Cancels a pending deletion with the token. Like deleteAccount, it reloads the profile after
     * both outcomes, and an HTTP 400 is reported as an invalid operation token.
     */
    private fun restoreAccount(token: String) {
        view?.showProgress(true)
        mDisposable?.add(api.cancelDeletionAccount(CancelAccountDeletionRequest(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Unit>>() {
                    override fun onNext(response: Response<Unit>) {
                        super.onNext(response)
                        view?.showProgress(false)
                        dialogManager.showInfoDialog(R.string.success, R.string.account_restoring_success)
                        loadUserProfile()
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        view?.showProgress(false)
                        when (error) {
                            is HttpException -> {
                                if (error.code() != 400) {
                                    view?.toast("${error.code()}: ${error.message()}")
                                } else {
                                dialogManager.showInfoDialog(R.string.invalid_operation_token_title , R.string.invalid_operation_token_text)
                                }
                            }
                            is IOException -> view?.toast(R.string.check_internet_connection)
                            else -> view?.toast(error.message ?: "Unknown error")
                        }
                        loadUserProfile()
                    }
                }))
    }
}
