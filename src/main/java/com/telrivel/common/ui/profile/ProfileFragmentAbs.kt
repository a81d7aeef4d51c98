/*
 * Shows the user's profile screen in an MVP setup. The fragment inflates the layout, wires click
 * handlers that mostly forward to the injected presenter, and asks the presenter for the profile
 * and medications once the view exists. The presenter answers through the ProfileView callbacks,
 * which fill in avatars, names, dates, the notification switch and the medication lists.
 * Subclasses supply the concrete activity and fragment classes used for navigation, plus two
 * labels. A new avatar comes from a camera or gallery result, goes through a crop step and ends in
 * an upload through the presenter.
 */
package com.telrivel.common.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.Medication
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.UserProfile
import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_profile.*

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Base profile screen that concrete apps extend, supplying the class hooks and label hooks
 * declared below.
 */
abstract class ProfileFragmentAbs : BaseMvpFragment<ProfileView, ProfilePresenter>(), ProfileView {

    /**
     * createPresenter hands this injected instance to the MVP base class, so both names refer to
     * the same presenter.
     */
    @Inject
    lateinit var mPresenter: ProfilePresenter

    /**
     * Holds the camera photo URI that onActivityResult reads and then clears once cropping is
     * launched.
     */
    @Inject
    lateinit var mPrefs: SharedPrefersUtils

    /**
     * Stays true when there are no arguments or the key is absent. True hides the get-started
     * button, and the inverted value is passed to every child screen pushed from here.
     */
    protected var isOpeningFromHome: Boolean = true

    /**
     * Created in onCreate and reattached by updateNotificationSwitch after each programmatic
     * change.
     */
    private lateinit var mCheckedListener: NotificationsCheckedChangeListener

    /**
     * Pixel edge length used for both avatar loads. While it is null, the avatar images are not
     * requested.
     */
    private var avatarsSize: Int? = null

    abstract val mainActivityClass: Class<MainActivityAbs>

    abstract val editProfileFragmentClass: Class<EditProfileFragmentAbs>

    abstract val changePasswordFragmentClass: Class<ChangePasswordFragmentAbs>

    abstract val addMedicationsFragmentClass: Class<AddMedicationsFragmentAbs>

    abstract val communityFragmentClass: Class<CommunityFragmentAbs>

    /**
     * Text for the daily-notification label, applied in initHomeViewState.
     */
    abstract fun getDailyNotificationLabel(): String

    @StringRes
    abstract fun getPendingProviderMessage(): Int

    override fun createPresenter(): ProfilePresenter {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the flag and the computed size
        // survive rotation.
        retainInstance = true
        if (arguments != null)
            isOpeningFromHome = arguments!!.getBoolean(ARG_FROM_HOME, true)
        // Computed once here so the user and doctor avatars request the same square size from
        // Glide.
        avatarsSize = BaseUtils.convertDpToPixel(
                activity,
                resources.getDimension(R.dimen.profile_avatars_size)
        ).toInt()
        mCheckedListener = NotificationsCheckedChangeListener()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title returns after a pushed screen is popped.
        mAppActivity.setTitle(R.string.profile_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textInviteMsg = view.findViewById<TextView>(R.id.inviteProvider)
        textInviteMsg.text = getString(getPendingProviderMessage())

        val tvDailyNotification = view.findViewById<TextView>(R.id.tv_daily_notification)
        // The OR adds underlining while keeping the paint flags already set.
        tvDailyNotification.paintFlags = tvDailyNotification.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        initClickListeners()
        initHomeViewState()
        // With write-storage permission already granted, the profile loads with true. Otherwise
        // the host activity, which must be a MainActivityAbs, asks for it and the load runs with
        // true or false depending on the answer.
        if (context != null && ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            mPresenter.loadUserProfile(true)
        } else {
            (activity as MainActivityAbs).requestPermissionWrite(object : MainActivityAbs.OnPermissionChanged {
                override fun onPermissionGranted() {
                    presenter.loadUserProfile(true)
                }

                override fun onPermissionDenied() {
                    presenter.loadUserProfile(false)
                }
            })
        }
        // Medications load right away, whichever permission branch was taken above.
        mPresenter.loadMedications()
    }

    private fun initClickListeners() {
        // Most clicks are forwarded to the presenter, which decides what to show and calls back
        // through the view methods.
        ll_daily_notification.setOnClickListener { mPresenter.changeNotificationTime() }
        iv_user_avatar.setOnClickListener { mPresenter.onUserAvatarClicked() }
        btn_get_started.setOnClickListener { showMainActivity() }
        ll_appointment.setOnClickListener { mPresenter.onNextAppointmentClicked() }
        ll_date_birth.setOnClickListener { mPresenter.onDateOfBirthClicked() }
        btn_edit_details.setOnClickListener {
            // The safe call means nothing is pushed if the activity has no backstack.
            mAppActivity.mBackstack?.push(EditProfileFragmentAbs.newInstance(editProfileFragmentClass, !isOpeningFromHome))
        }
        btn_add_medication.setOnClickListener {
            mAppActivity.mBackstack?.push(AddMedicationsFragmentAbs.newInstance(addMedicationsFragmentClass, !isOpeningFromHome))
        }
        btn_change_password.setOnClickListener { mPresenter.onChangePasswordClicked() }

    }

    override fun showChangePassword(user: UserProfile) {
        mAppActivity.mBackstack?.push(ChangePasswordFragmentAbs.newInstance(changePasswordFragmentClass, user, !isOpeningFromHome))
    }

    /**
     * Finishes the current activity after starting the main one, so Back does not return to this
     * screen.
     */
    private fun showMainActivity() {
        activity?.let {
            startActivity(MainActivityAbs.newIntent(it, mainActivityClass))
            activity?.finish()
        }

    }

    private fun initHomeViewState() {
        tv_daily_notification_label.text = getDailyNotificationLabel()
        if (isOpeningFromHome) {
            btn_get_started.visibility = View.GONE
        } else {
            btn_get_started.visibility = View.VISIBLE
        }
    }

    override fun initUserView(user: UserProfile?) {
        // A null user only triggers a toast, and every view keeps its previous content.
        if (user == null) {
            toast(R.string.something_wrong)
            return
        }

        updateUserAvatarView(user)

        // Joins the name parts. With only a first name the text ends in a space; with only a last
        // name it is just that name.
        val name = StringBuilder()
        if (user.firstName != null)
            name.append(user.firstName).append(" ")
        if (user.lastName != null)
            name.append(user.lastName)

        tv_user_username.text = name

        if (user.nextAppointment != null) {
            tv_appointment_date.text = BaseUtils.getDateFromResponse(user.nextAppointment)

            val dateTime: DateTime = BaseUtils.getDateFromUserField(user.nextAppointment)
            // An appointment in the past turns red and shows the badge.
            if (dateTime.isBeforeNow) {
                val color: Int
                // On API 23 and higher the color comes from the activity, falling back to
                // resources when the fragment has no activity.
                color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity?.getColor(R.color.red_badge) ?: resources.getColor(R.color.red_badge)
                } else {
                    resources.getColor(R.color.red_badge)
                }

                tv_appointment_date.setTextColor(color)
                iv_appointment_badge.visibility = View.VISIBLE
            }
        } else {
            tv_appointment_date.setText(R.string.set_appointment)
        }

        if (user.dateOfBirth != null) {
            tv_date_of_birth.text = BaseUtils.getDateFromResponse(user.dateOfBirth)
        }

        if (user.gender != null) {
            // The value "1" selects the male icon, and any other non-null value selects the female
            // icon.
            if (user.gender == "1") iv_gender.setImageResource(R.drawable.icon_male_white)
            else iv_gender.setImageResource(R.drawable.icon_female_white)
        }
        // Hidden only when both an OAuth client and client id are set
        btn_change_password.visibility = if (user.user?.target?.oauthClient.isNullOrEmpty() || user.user?.target?.oauthClientId.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun initDoctorProfileView(doctor: DoctorProfile, hasPendingDoctor: Boolean) {
        if (doctor == null) {
            toast(R.string.cant_find_provider)
            return
        }

        // The image loads only when the base URL, path and size are all present. The URL is base +
        // "/" + path, center-cropped to the square size.
        if (doctor.photoBaseUrl != null && doctor.photoPath != null && avatarsSize != null) {
            activity?.let {
                Glide.with(it)
                        .load(doctor.photoBaseUrl + "/" + doctor.photoPath)
                        .override(avatarsSize as Int, avatarsSize as Int)
                        .centerCrop()
                        .into(iv_doctor_avatar)
            }

        }

        val name = StringBuilder()
        if (doctor.firstName != null)
            name.append(doctor.firstName).append(" ")
        if (doctor.lastName != null)
            name.append(doctor.lastName)

        tv_doctor_username.text = name

        // The pending-provider message shows only when the presenter reports a pending doctor.
        ll_message_of_pending_doctor.visibility = if (hasPendingDoctor) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the doctor name shown only when the pending profile has a name, and leaves it
     * unchanged otherwise.
     */
    override fun initPendingDoctorView(pendingDoctor: PendingDoctorProfile?) {
        if (pendingDoctor?.name != null) {
            tv_doctor_username.text = pendingDoctor.name
        }
    }

    override fun updateUserAvatarView(user: UserProfile) {
        if (user == null) {
            toast(R.string.something_wrong)
            return
        }

        // Uses the same URL and size rule as the doctor avatar, writing into the user avatar view.
        if (user.avatarBaseUrl != null && user.avatarPath != null && avatarsSize != null) {
            activity?.let {
                Glide.with(it)
                        .load(user.avatarBaseUrl + "/" + user.avatarPath)
                        .override(avatarsSize as Int, avatarsSize as Int)
                        .centerCrop()
                        .into(iv_user_avatar)
            }

        }
    }

    override fun updateNotificationSwitch(isChecked: Boolean) {
        // Detaching the listener first keeps this programmatic change from being reported back to
        // the presenter as a user toggle.
        switch_daily_notification.setOnCheckedChangeListener(null)
        switch_daily_notification.isChecked = isChecked
        switch_daily_notification.setOnCheckedChangeListener(mCheckedListener)
    }

    override fun updateNotificationText(notificationTimeLabel: String) {
        // A null or empty label leaves the previous text in place.
        if (!notificationTimeLabel.isNullOrEmpty())
            tv_daily_notification.text = notificationTimeLabel
    }

    override fun initMedicationsView(medications: List<Medication>) {
        // Only medications with mine set are shown. Items with preventive == 1 go to the
        // preventive container and all others to the as-needed one. Rows are appended without
        // clearing, so each call adds to what is already shown.
        medications?.filter { it.mine }?.forEach {
            if (it.preventive == 1) {
                rv_preventive.addView(createMedicationItem(it))
            } else {
                rv_needed.addView(createMedicationItem(it))
            }
        }
    }

    protected fun createMedicationItem(medication: Medication): View? {
        // Returns null when the fragment has no activity. The row is inflated without a parent and
        // added by the caller.
        val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        val view = inflater?.inflate(R.layout.simple_medication_row, null)
        view?.findViewById<TextView>(R.id.medication_name)?.text = BaseUtils.getFullMedicationName(medication)
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A camera result uses the URI saved in prefs, starts cropping, clears the URI and
        // returns. If no URI is stored, the checks below run but none matches the camera code.
        if (requestCode == PermissionRequestUtils.REQUEST_PHOTO_CAMERA && resultCode == Activity.RESULT_OK) {
            if (mPrefs.photoUri != null) {
                Timber.i("Photo received from camera")
                BaseUtils.goCropping(mPrefs.photoUri, context, this)
                mPrefs.clearPhotoUri()
                return
            }
        }

        // A gallery result passes the picked content URI straight to cropping.
        if (requestCode == PermissionRequestUtils.REQUEST_PHOTO_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            Timber.i("Photo received from gallery")
            BaseUtils.goCropping(data.data, context, this)
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before the result code is checked, because the error branch
            // also needs it.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                val picturePath = BaseUtils.getCropPathFromUri(resultUri)
                Timber.d("CropImage resultUri: %s\n picturePath: %s", resultUri, picturePath)
                // A crop URI that cannot be mapped to a file path shows a toast instead of
                // uploading.
                if (picturePath.isNullOrEmpty()) {
                    toast(R.string.photo_not_loaded)
                    return
                }
                val userAvatarFile = File(picturePath)
                mPresenter.uploadUserPhoto(userAvatarFile)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                toast(result.error.message)
            }
        }
    }

    /**
     * An inner class so it can reach the fragment's presenter.
     */
    inner class NotificationsCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            mPresenter.onNotificationCheckedChange(isChecked)
        }
    }

    companion object {
        /**
         * Read in onCreate, where a missing key falls back to true.
         */
        protected const val ARG_FROM_HOME = "arg_from_home"

        /**
         * Builds the subclass through its public no-argument constructor. If that fails, it logs
         * the error and returns null. fromHome defaults to true, which matches the onCreate
         * fallback.
         */
        fun <T : ProfileFragmentAbs> newInstance(clazz: Class<T>, fromHome: Boolean = true): T? {
            var fragment: T? = null
            try {
                fragment = clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return fragment
            }

            // If attaching the arguments fails, the fragment is still returned without them and
            // opens with the from-home default.
            try {
                val args = Bundle()
                args.putBoolean(ARG_FROM_HOME, fromHome)
                fragment?.arguments = args
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return fragment
        }
    }


}
