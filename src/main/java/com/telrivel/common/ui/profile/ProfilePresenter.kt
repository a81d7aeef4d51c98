/*
 * Presenter for a user profile screen. It holds the current profile in mUser, first read from
 * UserDao, and shows it on the view. It lets the user edit the notification time, date of birth,
 * next appointment and avatar, and sends each edit through updateUser. Network calls run on the io
 * scheduler and are observed on the main thread, and server responses are saved to the dao before
 * onNext sees them. Each subscription is handed to the base presenter's mDisposable composite.
 * calculateNotificationDate derives mNotificationTime and hasDailyNotification from
 * mUser.notificationTime before the view reads them. loadUserProfile refreshes mUser and may
 * download an oauth provider picture, which goes through uploadUserPhoto and then updateUser.
 */
package com.telrivel.common.ui.profile

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.Medication
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.Constants
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.getBitmapObservableFromUrl
import com.telrivel.common.utils.persistImage
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.joda.time.DateTime
import timber.log.Timber

class ProfilePresenter @Inject constructor(
        private val context: Context,
        private val dao: UserDao,
        private val prefs: SharedPrefersUtils,
        private val dialogManager: DialogManager,
        private val rxPermissions: RxPermissions,
        private val permissionUtils: PermissionRequestUtils,
        private val api: CommonApi
) : BaseRxPresenter<ProfileView>() {

    /**
     * Read once at construction; when the dao has no current user this is null and most handlers
     * do nothing, because of the safe calls on mUser.
     */
    private var mUser: UserProfile? = dao.getCurrentUser()

    /**
     * Time shown in the picker and the notification text. It is kept while notifications are off,
     * so turning them back on reuses the last chosen time.
     */
    private var mNotificationTime: DateTime? = null

    /**
     * Set only by calculateNotificationDate: true exactly when mUser.notificationTime is
     * non-empty.
     */
    private var hasDailyNotification: Boolean = false

    fun showUserFromDb() {
        // Must run before the two notification updates below, because they read the fields it
        // sets.
        calculateNotificationDate()
        getView()?.initUserView(mUser)
        getView()?.updateNotificationText(BaseUtils.getNotificationDate(mNotificationTime))
        getView()?.updateNotificationSwitch(hasDailyNotification)
        //doctor profile
        val pendingDoctor = mUser?.pendingDoctor?.target
        val doctor = mUser?.doctorProfile?.target
        // True only when a pending doctor exists and the linked doctor's id or userId equals 4.
        // For example, a pending doctor plus doctorProfile.id 4 gives true; with no pending doctor
        // it is false whatever the id.
        val isAnon = (pendingDoctor != null && (mUser?.doctorProfile?.target?.id == 4L || mUser?.doctorProfile?.target?.userId == 4L))
        // Without a linked doctor profile the doctor section is not initialised at all.
        if (doctor != null) {
            getView()?.initDoctorProfileView(doctor, isAnon)
        }
    }

    fun changeNotificationTime() {
        // The picker starts from the last known time, or from now if none has been computed.
        val dateTime = mNotificationTime ?: DateTime.now()
        dialogManager.showTimePicker(dateTime, object : DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {
                mNotificationTime = dateTime
                // Writing a non-empty time means that, once updateUser's response arrives,
                // calculateNotificationDate switches hasDailyNotification on, even if it was off
                // before the pick.
                mUser?.notificationTime = BaseUtils.getNotificationRequest(mNotificationTime)
                getView()?.updateNotificationText(BaseUtils.getNotificationDate(mNotificationTime))
                getView()?.updateNotificationSwitch(hasDailyNotification)
                updateUser()
            }
        })
    }

    fun onNotificationCheckedChange(isChecked: Boolean) {
        if (isChecked) {
            mUser?.notificationTime = BaseUtils.getNotificationRequest(mNotificationTime)
        } else {
            // An empty string is what calculateNotificationDate treats as disabled. The current
            // time is stored in prefs so calculateNotificationDate can fall back to it later; 0 is
            // stored when no time is known.
            mUser?.notificationTime = ""
            prefs.lastNotificationTime = mNotificationTime?.millis ?: 0
        }
        updateUser()
    }

    fun onChangePasswordClicked() {
        // Does nothing when there is no current user.
        mUser?.let { getView()?.showChangePassword(mUser!!) }
    }

    fun onUserAvatarClicked() {
        val fileProviderName = getView()?.getFileProviderPath()
        // The photo dialog opens only when a view is attached and it returns a file provider path.
        fileProviderName?.let { permissionUtils.showPhotoDialog(it) }
    }

    fun uploadUserPhoto(photoFile: File?) {
        // A null file is ignored silently, for example when persistImage returns null in
        // loadFacebookAvatarBitmap.
        if (photoFile === null) return
        ifViewAttached { it.showProgress(true) }
        // Multipart upload: the file goes in the part named "avatar" under its own file name,
        // alongside a separate text part.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile)
        val body = MultipartBody.Part.createFormData("avatar", photoFile.name, requestFile)
        val requestName = RequestBody.create(MultipartBody.FORM, "personalize photo")
        // Only the first entry of the response's files list is used. An empty list throws inside
        // map and ends in onError.
        val mDisposable = api.uploadPhoto(requestName, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map { it.files[0] }
                .subscribeWith(object : BaseObserver<com.telrivel.common.model.File>() {
                    override fun onNext(t: com.telrivel.common.model.File) {
                        getView()?.showProgress(false)
                        // The upload is recorded both as the picture relation and as avatarPath
                        // plus avatarBaseUrl; the hasAvatar check in loadUserProfile reads that
                        // pair.
                        mUser?.picture?.target = t
                        mUser?.avatarPath = t.path
                        mUser?.avatarBaseUrl = t.baseUrl
                        // updateAvatarView asks updateUser to redraw the avatar once the server
                        // confirms the change.
                        updateUser(updateAvatarView = true)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        getView()?.toast(R.string.photo_not_loaded)
                        getView()?.showProgress(false)
                    }
                })
        mDisposable?.let { this.mDisposable?.add(it) }
    }

    fun loadUserProfile(loadProfilePhoto: Boolean) {
        // Without an id no request is made and the view is left unchanged.
        if (mUser?.id === null) {
            return
        }
        getView()?.showProgress(true)
        // The include list asks for related entities, so toUserProfile can fill the user, tags,
        // pending doctor and doctor relations that showUserFromDb reads.
        val mDisposable = api.getUserProfile(
                mUser?.id!!,
                "user,tags,pendingDoctor,doctor")
                .map { it.toUserProfile() }
                .doOnNext { dao.save(it) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfile>() {
                    override fun onNext(t: UserProfile) {
                        super.onNext(t)
                        getView()?.showProgress(false)
                        mUser = t
                        // The profile is shown through showUserFromDb, which recomputes the
                        // notification state from the fresh server value.
                        dao.save(mUser)
                        showUserFromDb()
                        //facebook avatar
                        val newOauth = !mUser?.user?.target?.oauthClient.isNullOrEmpty() ||
                                !mUser?.user?.target?.oauthClientId.isNullOrEmpty()
                        // An avatar counts only when both the base URL and the path are non-empty.
                        val hasAvatar = !mUser?.avatarBaseUrl.isNullOrEmpty() && !mUser?.avatarPath.isNullOrEmpty()
                        if (newOauth && !hasAvatar) {
                            // newOauth can be true from oauthClient alone, in which case
                            // oauthClientId is null and the provider picture is skipped.
                            val clientId = mUser?.user?.target?.oauthClientId ?: return
                            val oauthClient = mUser?.user?.target?.oauthClient
                            when (oauthClient) {
                                "facebook" -> {
                                    // Only the "facebook" client is handled; any other oauth
                                    // client leaves the avatar unchanged.
                                    val avatarUrl = "https://graph.facebook.com/" + clientId + "/picture?type=large"
                                    // Passing false refreshes the profile without downloading and
                                    // uploading the provider picture.
                                    if (loadProfilePhoto) {
                                        loadFacebookAvatarBitmap(avatarUrl)
                                    }
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                        // On failure the view still gets the profile held so far, which is either
                        // the dao copy or the last successful load.
                        showUserFromDb()
                    }
                })
        mDisposable?.let { this.mDisposable?.add(it) }
    }

    fun onNextAppointmentClicked() {
        val date = BaseUtils.getDateFromStringDateResponse(mUser?.nextAppointment)
        val dateTime = date ?: DateTime.now().withTimeAtStartOfDay()
        dialogManager.showDatePicker(dateTime, object : DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {
                // The date must be tomorrow or later. For example, a pick today at 18:00 is before
                // tomorrow at 00:00, so the dialog is shown and no request is sent.
                if (dateTime.isBefore(DateTime.now().withTimeAtStartOfDay().plusDays(1))) {
                    dialogManager.showInfoDialog(R.string.oops, R.string.date_appointment_invalid)
                } else {
                    mUser?.nextAppointment = BaseUtils.getStringDateResponse(dateTime)
                    updateUser(updateUserView = true)
                }
            }
        })
    }

    fun onDateOfBirthClicked() {
        val date = BaseUtils.getDateFromStringDateResponse(mUser?.dateOfBirth)
        val dateTime = date ?: DateTime.now().withTimeAtStartOfDay()
        dialogManager.showDatePicker(dateTime, object : DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {
                // Any date after the current instant is rejected; today and earlier are accepted.
                if (dateTime.isAfter(DateTime.now())) {
                    dialogManager.showInfoDialog(R.string.oops, R.string.date_of_birth_invalid)
                } else {
                    mUser?.dateOfBirth = BaseUtils.getStringDateResponse(dateTime)
                    updateUser(updateUserView = true)
                }
            }
        })
    }

    /** Private methods */

    private fun updateUser(updateAvatarView: Boolean = false, updateUserView: Boolean = false) {
        // No request is made without a profile and an id.
        if (mUser === null || mUser!!.id === null) return
        val request = UserProfileResponse.toResponse(mUser!!)
        // The request is also skipped when the converted request carries id 0.
        if (request.id == 0L) {
            return
        }
        getView()?.showProgress(true)
        val mDisposable = api.updateUser(request.id, request)
                .map { it.toUserProfile() }
                .doOnNext { dao.save(it) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfile>() {
                    override fun onNext(t: UserProfile) {
                        getView()?.showProgress(false)
                        // The server's returned profile replaces the local copy, so later edits
                        // start from what the server stored.
                        mUser = t
                        //avatar
                        getView()?.updateUserAvatarView(mUser!!)
                        // Recomputed from the saved value so the switch shows what the server
                        // accepted.
                        calculateNotificationDate()
                        getView()?.updateNotificationSwitch(hasDailyNotification)
                        if (updateAvatarView) getView()?.updateUserAvatarView(mUser!!)
                        if (updateUserView) getView()?.initUserView(mUser)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Shows a generic error toast; mUser is not replaced on this path.
                        getView()?.toast(R.string.something_wrong)
                        getView()?.showProgress(false)
                    }
                })
        mDisposable?.let { this.mDisposable?.add(it) }
    }

    private fun loadFacebookAvatar(userId: String) {
        val avatarUrl = "https://graph.facebook.com/" + userId + "/picture"
        val mDisposable = rxPermissions.request(*Constants.PERMISSIONS_SCREENSHOT)
                .subscribe { granted ->
                    if (granted) {
                        Glide.with(context)
                                .asBitmap()
                                .load(avatarUrl)
                                .override(1000, 1000)
                                .into(object : SimpleTarget<Bitmap>(1000, 1000) {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        val timeMillis = DateTime.now().toString("yyyy-MM-dd HH:mm:ss")
                                        val filename = "facebook_avatar_$timeMillis"
                                        try {
                                            val photoFile = resource.persistImage(filename)
                                            if (photoFile != null) {
                                                uploadUserPhoto(photoFile)
                                            }
                                        } catch (e: IOException) {
                                            Timber.e("File don't create: " + e)
                                        }
                                    }
                                })
                    } else {
                        dialogManager.showPermissionsDialog(R.string.permissions_storage_message)
                    }
                }
        this.mDisposable?.add(mDisposable)
    }

    private fun loadFacebookAvatarBitmap(avatarUrl: String) {
        // getBitmapObservableFromUrl may return null, in which case nothing is subscribed or
        // added.
        val mDisposable = avatarUrl.getBitmapObservableFromUrl()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : BaseObserver<Bitmap>() {
                    override fun onNext(result: Bitmap) {
                        result?.let {
                            // The timestamp, to the second, makes each downloaded picture's file
                            // name distinct.
                            val timeMillis = DateTime.now().toString("yyyy-MM-dd_HH:mm:ss")
                            val filename = "facebook_avatar_$timeMillis"
                            try {
                                val photoFile = result.persistImage(filename)
                                // persistImage may return null; uploadUserPhoto returns early in
                                // that case.
                                uploadUserPhoto(photoFile)
                            } catch (e: IOException) {
                                Timber.e("File don't create: " + e)
                            }
                        }
                    }
                })
        mDisposable?.let { this.mDisposable?.add(mDisposable) }
    }

    /**
     * A non-empty server value is parsed and turns notifications on. Otherwise they are off, and
     * the time falls back to prefs only when none is held yet: a stored -1 gives the current time,
     * and any other value is read as epoch millis. For example, after the switch is turned off, a
     * new presenter shows the time that was saved then.
     */
    private fun calculateNotificationDate() {
        val notificationTime = mUser?.notificationTime
        if (!notificationTime.isNullOrEmpty()) {
            mNotificationTime = BaseUtils.dateFromNotificationResponse(mUser?.notificationTime)
            hasDailyNotification = true
        } else {
            hasDailyNotification = false
            // An existing time is kept, so turning notifications off does not reset the time the
            // user picked.
            if (mNotificationTime === null) {
                val lastNotification = prefs.lastNotificationTime
                mNotificationTime = when (lastNotification) {
                    -1L -> DateTime.now()
                    else -> DateTime(lastNotification)
                }
            }
        }
    }

    /**
     * Requests the medications with the "isMine" parameter, drops null entries, saves the list to
     * the dao, then passes it to the view. A failure only shows a connection toast.
     */
    fun loadMedications() {
        val mDisposable = api.getMedications("isMine")
                .map { it.filterNotNull() }
                .doOnNext({ dao.save(it) })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<Medication>>() {
                    override fun onNext(t: List<Medication>) {
                        if (t != null) {
                            getView()?.initMedicationsView(t)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })
        mDisposable?.let { this.mDisposable?.add(it) }
    }
}
