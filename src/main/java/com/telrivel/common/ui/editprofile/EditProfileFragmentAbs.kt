/*
 * Edit-profile screen that shows the user's profile, forwards each edit and button press to the
 * injected EditProfilePresenter, and redraws itself when the presenter calls back through
 * EditProfileView. It draws from two sources: a loaded UserProfile, which also drives the email
 * lock and account-deletion controls, and an in-progress UserProfileState, which only refills the
 * fields. Photos and avatars arrive through onActivityResult, which sends camera or gallery images
 * to cropping and uploads the crop; the isAvatar flag carries the photo-or-avatar choice between
 * those two callbacks. showButtonBack is read from the arguments in onCreate, enables the
 * action-bar back arrow in onResume and disables it in onDestroyView. onPause and
 * updateUserView(UserProfile?) copy the presenter's edit state into viewState and mBundle.
 */
package com.telrivel.common.ui.editprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.telrivel.common.R
import com.telrivel.common.base.BaseViewStateFragment
import com.telrivel.common.model.UserProfile
import com.telrivel.common.model.UserProfileState
import com.telrivel.common.ui.avatar.AvatarsFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.toBoolean
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.theartofdev.edmodo.cropper.CropImage

import javax.inject.Inject

import timber.log.Timber

/**
 * Subclasses supply the avatar dialog class, the app name shown in the email checkbox text and
 * that checkbox's visibility.
 */
abstract class EditProfileFragmentAbs : BaseViewStateFragment<EditProfileView, EditProfilePresenter, EditProfileViewState>(EditProfileViewState::class.java), EditProfileView {

    @Inject
    lateinit var mPresenter: EditProfilePresenter
    @Inject
    lateinit var mPrefs: SharedPrefersUtils

    /**
     * Set by whichever camera or gallery branch starts cropping, and read when the crop result
     * arrives to tell the presenter the image's role. It is a plain field, so a crop result only
     * pairs with the branch that ran last in this instance.
     */
    private var isAvatar = false
    /**
     * Copied from the arguments in onCreate. onResume and onDestroyView both use it, so the arrow
     * is only turned off on screens that turned it on.
     */
    private var showButtonBack = false

    companion object {
        protected const val ARG_SHOW_BTN_BACK = "arg_show_button_back"
        /**
         * Request code given to the avatars dialog as its target request, and matched in
         * onActivityResult to receive the chosen default avatar.
         */
        const val REQUEST_DEFAULT_AVATAR = 101001

        /**
         * Builds the fragment by reflection, which needs a public no-argument constructor. It
         * returns null if construction throws. If construction works but attaching the arguments
         * throws, it returns the fragment without arguments, and showButtonBack then stays false.
         */
        fun <T : EditProfileFragmentAbs> newInstance(clazz: Class<T>, showButtonBack: Boolean = false): T? {
            return try {
                val fragment = clazz.getConstructor().newInstance()

                try {
                    val args = Bundle()
                    args.putBoolean(ARG_SHOW_BTN_BACK, showButtonBack)
                    fragment.arguments = args
                    fragment
                } catch (e: Exception) {
                    Timber.e("newInstance not implemented $e")
                    fragment
                }
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                null
            }
        }
    }

    /**
     * Returns the injected instance, so injection must finish before the base class asks for the
     * presenter; reading the lateinit field earlier throws.
     */
    override fun createPresenter(): EditProfilePresenter {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing arguments bundle and a missing key both resolve to false.
        showButtonBack = arguments?.getBoolean(ARG_SHOW_BTN_BACK, false) ?: false
    }

    override fun onNewStateCreated() {
        // Starts the profile load. The result comes back through updateUserView.
        mPresenter.loadUserProfile()
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it is restored after another screen changes it.
        mAppActivity.setTitle(R.string.edit_profile_title)
        if (showButtonBack) {
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the presenter's in-progress edit state in both viewState and mBundle, so unsaved
        // edits are kept when the fragment pauses.
        viewState?.mUser = mPresenter.mUserProfileViewState
        mBundle.putParcelable("arg_user_state", mPresenter.mUserProfileViewState)
    }

    /**
     * Concrete class handed to AvatarsFragmentAbs.newInstance in showAvatarsFragment.
     */
    abstract val avatarsFragmentClass: Class<AvatarsFragmentAbs>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached after the layout is inflated, because requireView() throws until
        // onCreateView has returned a view.
        initClickListeners()
        requireView().findViewById<CheckBox>(R.id.chb_email_notifications).visibility = mCheckboxEmailVisibility
        // The allow_monitor_to_send_me_email string is a format pattern that receives the
        // subclass's appName.
        requireView().findViewById<CheckBox>(R.id.chb_email_notifications).text = String.format(getString(R.string.allow_monitor_to_send_me_email), appName)

        val mEditEmail = requireView().findViewById<EditText>(R.id.edit_email)
        val mEditUsername = requireView().findViewById<EditText>(R.id.edit_username)
        val mEditFirstName = requireView().findViewById<EditText>(R.id.edit_first_name)
        val mEditLastName = requireView().findViewById<EditText>(R.id.edit_last_name)
        val mCheckBoxEmailNotifications = requireView().findViewById<CheckBox>(R.id.chb_email_notifications)

        // The three name fields, the email field and the notifications checkbox are handed to the
        // presenter, which builds its edit observable from them.
        mPresenter.initEditObservable(
                mEditEmail,
                mEditUsername,
                mEditFirstName,
                mEditLastName,
                mCheckBoxEmailNotifications
        )
    }

    private fun initClickListeners() {
        requireView().findViewById<ToggleButton>(R.id.toggle_male).setOnClickListener { onMaleClicked() }
        requireView().findViewById<ToggleButton>(R.id.toggle_female).setOnClickListener { onFemaleClicked() }
        requireView().findViewById<Button>(R.id.btn_upload_photo).setOnClickListener { mPresenter.onChangePhotoClicked() }
        requireView().findViewById<Button>(R.id.btn_select_avatar).setOnClickListener { mPresenter.onChangeAvatarClicked() }
        requireView().findViewById<Button>(R.id.btn_birth_date).setOnClickListener { mPresenter.onDateOfBirthClicked() }
        requireView().findViewById<Button>(R.id.btn_next_appointment).setOnClickListener { mPresenter.onNextAppointmentClicked() }
        requireView().findViewById<Button>(R.id.btn_done).setOnClickListener { mPresenter.onDoneClicked() }
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener { returnToPreviousScreen() }
        // Both buttons run the same presenter flow and differ only in the operation string passed
        // to it.
        requireView().findViewById<Button>(R.id.btn_delete_account).setOnClickListener { mPresenter.accountOperationFlow("delete") }
        requireView().findViewById<Button>(R.id.btn_restore_account).setOnClickListener { mPresenter.accountOperationFlow("cancel") }
    }

    // gender codes: "1" = male, "2" = female
    private fun onMaleClicked() {
        // Male and female toggles are kept mutually exclusive. Clicking one keeps it checked and
        // sets the other to the opposite of its state. The presenter always receives the clicked
        // gender.
        requireView().findViewById<ToggleButton>(R.id.toggle_male).isChecked = true
        // Male was set to checked on the line above, so this always unchecks female. Reversing the
        // two assignments would leave female's result depending on male's previous state.
        requireView().findViewById<ToggleButton>(R.id.toggle_female).isChecked = !requireView().findViewById<ToggleButton>(R.id.toggle_male).isChecked
        mPresenter.changeGender("1")
    }

    private fun onFemaleClicked() {
        requireView().findViewById<ToggleButton>(R.id.toggle_female).isChecked = true
        requireView().findViewById<ToggleButton>(R.id.toggle_male).isChecked = !requireView().findViewById<ToggleButton>(R.id.toggle_female).isChecked
        // Mirror of onMaleClicked: female is checked first, so male always ends unchecked.
        mPresenter.changeGender("2")
    }

    override fun updateUserView(userProfile: UserProfile?) {
        // A null profile only shows an error toast and leaves every field as it was.
        if (userProfile == null) {
            toast(R.string.something_wrong)
            return
        }

        // Same state copy as onPause, so a profile that has just loaded is already in the saved
        // state before any pause happens.
        viewState?.mUser = mPresenter.mUserProfileViewState
        mBundle.putParcelable("arg_user_state", mPresenter.mUserProfileViewState)

        updateUserAvatarView(userProfile)
        updateUserPhotoView(userProfile)
        // Dates from UserProfile are strings and go through getBirthFromString. The
        // UserProfileState overload uses getBirthFromDate instead.
        requireView().findViewById<Button>(R.id.btn_birth_date).text = BaseUtils.getBirthFromString(userProfile.dateOfBirth)

        if (userProfile.nextAppointment != null) {
            requireView().findViewById<Button>(R.id.btn_next_appointment).text = BaseUtils.getBirthFromString(userProfile.nextAppointment)
        } else
            requireView().findViewById<Button>(R.id.btn_next_appointment).setText(R.string.set_appointment)

        if (userProfile.allowEmails != null) {
            // A null allowEmails leaves the checkbox in its current state. Otherwise the value is
            // converted with the toBoolean extension.
            requireView().findViewById<CheckBox>(R.id.chb_email_notifications).isChecked = userProfile.allowEmails!!.toBoolean()
        }
        requireView().findViewById<EditText>(R.id.edit_first_name).setText(userProfile.firstName)
        requireView().findViewById<EditText>(R.id.edit_last_name).setText(userProfile.lastName)
        // Gender values other than "1" and "2" leave both toggles as they are.
        if (userProfile.gender == "1") {
            requireView().findViewById<ToggleButton>(R.id.toggle_male).isChecked = true
            requireView().findViewById<ToggleButton>(R.id.toggle_female).isChecked = false
        } else if (userProfile.gender == "2") {
            requireView().findViewById<ToggleButton>(R.id.toggle_female).isChecked = true
            requireView().findViewById<ToggleButton>(R.id.toggle_male).isChecked = false
        }
        requireView().findViewById<EditText>(R.id.edit_username).setText(userProfile.defaultName)
        // The email field is only filled when the linked user has an email, so a missing email
        // keeps any text already typed.
        if (userProfile.user?.target?.email != null) {
            requireView().findViewById<EditText>(R.id.edit_email).setText(userProfile.user?.target?.email)
        }
        // Email is editable only when both oauthClient and oauthClientId are null. An account with
        // either value set gets a read-only email field.
        requireView().findViewById<EditText>(R.id.edit_email).isEnabled = userProfile.user?.target?.oauthClient == null && userProfile.user?.target?.oauthClientId == null

        // Three outcomes. A future deletion date shows the scheduled-deletion message with the
        // formatted date and the restore button. A past date shows account_deleted with neither
        // button. No parsed date hides the info text and shows only the delete button.
        val deletionDate = BaseUtils.getDateFromDeletionAccountString(userProfile.deletionDate)
        if (deletionDate != null) {
            val isAccountWillBeDeleted = deletionDate.isAfterNow

            val message = if (isAccountWillBeDeleted)
                getString(R.string.account_will_be_deleted_pattern, BaseUtils.formatDateForDeletionAccountInfo(deletionDate))
            else {
                getString(R.string.account_deleted)
            }

            requireView().findViewById<TextView>(R.id.tv_account_deletion_info).text = message
            requireView().findViewById<TextView>(R.id.tv_account_deletion_info).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_restore_account).visibility = if (isAccountWillBeDeleted) View.VISIBLE else View.GONE
            requireView().findViewById<Button>(R.id.btn_delete_account).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_account_deletion_info).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btn_restore_account).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btn_delete_account).visibility = View.VISIBLE
        }
    }

    /**
     * Refills the fields from the presenter's in-progress state. Unlike the UserProfile overload,
     * it does not change the notifications checkbox, the email field's enabled state or the
     * deletion controls, and it does not save state.
     */
    override fun updateUserView(userProfileState: UserProfileState) {
        updateUserAvatarView(userProfileState)
        updateUserPhotoView(userProfileState)
        requireView().findViewById<Button>(R.id.btn_birth_date).text = BaseUtils.getBirthFromDate(userProfileState.dateOfBirth)

        if (userProfileState.nextAppointment != null) {
            requireView().findViewById<Button>(R.id.btn_next_appointment).text = BaseUtils.getBirthFromDate(userProfileState.nextAppointment)
        } else
            requireView().findViewById<Button>(R.id.btn_next_appointment).setText(R.string.set_appointment)

        requireView().findViewById<EditText>(R.id.edit_first_name).setText(userProfileState.firstName)
        requireView().findViewById<EditText>(R.id.edit_last_name).setText(userProfileState.lastName)

        if (userProfileState.gender == "1") {
            requireView().findViewById<ToggleButton>(R.id.toggle_male).isChecked = true
            requireView().findViewById<ToggleButton>(R.id.toggle_female).isChecked = false
        } else if (userProfileState.gender == "2") {
            requireView().findViewById<ToggleButton>(R.id.toggle_female).isChecked = true
            requireView().findViewById<ToggleButton>(R.id.toggle_male).isChecked = false
        }
        requireView().findViewById<EditText>(R.id.edit_username).setText(userProfileState.defaultName)
        // A null email keeps the current field text.
        if (userProfileState.email != null) {
            requireView().findViewById<EditText>(R.id.edit_email).setText(userProfileState.email)
        }
    }


    override fun updateUserAvatarView(user: UserProfile?) {
        if (user == null) {
            toast(R.string.something_wrong)
            return
        }

        // The image address is the base URL and the path joined by one slash. If either part is
        // null, nothing is loaded and the old image stays.
        if (user.defaultImageUrl != null && user.defaultImagePath != null) {
            // activity?.let skips loading while the fragment is not attached, because Glide.with
            // needs the host activity.
            activity?.let {
                Glide.with(it).load("${user.defaultImageUrl}/${user.defaultImagePath}")
                        .override(requireView().findViewById<ImageView>(R.id.iv_user_avatar).width,
                                requireView().findViewById<ImageView>(R.id.iv_user_avatar).height)
                        .centerCrop()
                        .into(requireView().findViewById<ImageView>(R.id.iv_user_avatar))
            }
        }
    }

    /**
     * Same loading as the UserProfile overload, but it takes a non-null state and has no error
     * toast.
     */
    private fun updateUserAvatarView(user: UserProfileState) {
        if (user.defaultImageUrl != null && user.defaultImagePath != null) {
            activity?.let {
                Glide.with(it).load("${user.defaultImageUrl}/${user.defaultImagePath}")
                        .override(requireView().findViewById<ImageView>(R.id.iv_user_avatar).width,
                                requireView().findViewById<ImageView>(R.id.iv_user_avatar).height)
                        .centerCrop()
                        .into(requireView().findViewById<ImageView>(R.id.iv_user_avatar))
            }
        }
    }

    override fun updateUserPhotoView(user: UserProfile?) {
        if (user == null) {
            toast(R.string.something_wrong)
            return
        }

        // Profile photo uses avatarBaseUrl and avatarPath and goes into iv_user_photo. The default
        // avatar above uses defaultImageUrl and defaultImagePath and goes into iv_user_avatar.
        if (user.avatarBaseUrl != null && user.avatarPath != null) {
            activity?.let {
                Glide.with(it).load("${user.avatarBaseUrl}/${user.avatarPath}")
                        .override(requireView().findViewById<ImageView>(R.id.iv_user_photo).width,
                                requireView().findViewById<ImageView>(R.id.iv_user_photo).height)
                        .centerCrop()
                        .into(requireView().findViewById<ImageView>(R.id.iv_user_photo))
            }
        }
    }

    private fun updateUserPhotoView(user: UserProfileState) {
        if (user.avatarBaseUrl != null && user.avatarPath != null) {
            activity?.let {
                Glide.with(it).load("${user.avatarBaseUrl}/${user.avatarPath}")
                        .override(requireView().findViewById<ImageView>(R.id.iv_user_photo).width,
                                requireView().findViewById<ImageView>(R.id.iv_user_photo).height)
                        .centerCrop()
                        .into(requireView().findViewById<ImageView>(R.id.iv_user_photo))
            }
        }
    }

    override fun showAvatarsFragment(gender: String) {
        // Setting this fragment as the target with REQUEST_DEFAULT_AVATAR makes the chosen avatar
        // come back through the REQUEST_DEFAULT_AVATAR branch of onActivityResult. The dialog is
        // pushed on the activity's own backstack.
        val dialogFragment = AvatarsFragmentAbs.newInstance(avatarsFragmentClass, gender)
        dialogFragment?.setTargetFragment(this, REQUEST_DEFAULT_AVATAR)
        mAppActivity.mBackstack?.push(dialogFragment)
    }

    override fun setNextAppointmentText(nextAppointment: String?) {
        // A null value leaves the button's current text.
        nextAppointment?.let {
            requireView().findViewById<Button>(R.id.btn_next_appointment).text = it
        }
    }

    override fun setDateOfBirthText(dateOfBirth: String?) {
        dateOfBirth?.let {
            requireView().findViewById<Button>(R.id.btn_birth_date).text = it
        }
    }

    override fun setDoneButtonEnabled(isEnabled: Boolean) {
        requireView().findViewById<Button>(R.id.btn_done).isEnabled = isEnabled
    }

    override fun disableAppointmentBadge() {
        // The badge can only be hidden when the host is a MainActivityAbs. With other hosts,
        // nothing happens.
        if (mAppActivity is MainActivityAbs) {
            (mAppActivity as MainActivityAbs).showProfileBadge(false)
        }
    }

    override fun returnToPreviousScreen() {
        // Uses the activity's back press while attached, and pops the app backstack directly when
        // activity is null.
        activity?.let {
            it.onBackPressed()
        } ?: run {
            mAppActivity.mBackstack?.pop()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10001/10002: profile photo from camera/gallery, 10003/10004: avatar from camera/gallery
        if (requestCode == PermissionRequestUtils.REQUEST_PHOTO_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera branches take the image URI from prefs, not from the intent, and clear it
            // once cropping has started so a later result cannot reuse it. If no URI is stored,
            // nothing happens.
            mPrefs.photoUri?.let {
                Timber.i("Photo received from camera")
                isAvatar = false
                BaseUtils.goCropping(mPrefs.photoUri, context, this)
                mPrefs.clearPhotoUri()
            }
        } else if (requestCode == PermissionRequestUtils.REQUEST_PHOTO_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            Timber.i("Photo received from gallery")
            isAvatar = false
            BaseUtils.goCropping(data.data, context, this)
        } else if (requestCode == PermissionRequestUtils.REQUEST_AVATAR_CAMERA && resultCode == Activity.RESULT_OK) {
            mPrefs.photoUri?.let {
                Timber.i("Photo received from camera")
                isAvatar = true
                BaseUtils.goCropping(mPrefs.photoUri, context, this)
                mPrefs.clearPhotoUri()
            }
        } else if (requestCode == PermissionRequestUtils.REQUEST_AVATAR_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            Timber.i("Photo received from gallery")
            isAvatar = true
            BaseUtils.goCropping(data.data, context, this)
        } else if (requestCode == REQUEST_DEFAULT_AVATAR && resultCode == Activity.RESULT_OK) {
            // Both extras come from the intent that the avatars dialog returns. With null data,
            // both are null.
            val avatarUrl = data?.getStringExtra(AvatarsFragmentAbs.REQUEST_AVATAR_URL)
            val baseUrl = data?.getStringExtra(AvatarsFragmentAbs.REQUEST_AVATAR_BASE_URL)
            Timber.d("avatarUrl %s baseUrl %s", avatarUrl, baseUrl)
            avatarUrl.let {
                mPresenter.updateUserDefaultAvatar(avatarUrl, baseUrl)
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result has no photo-or-avatar marker of its own, so isAvatar, set by the
            // branch that started cropping, decides how the upload is treated. Result codes other
            // than OK and the crop error code are ignored.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                mPresenter.uploadUserPhoto(resultUri, isAvatar)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                toast(result.error.message)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home behaves like returnToPreviousScreen. super's value is returned even after handling
        // it.
        if (item.itemId == android.R.id.home) {
            activity?.let {
                it.onBackPressed()
            } ?: run {
                mAppActivity.mBackstack?.pop()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Turns off the action-bar arrow that onResume turned on, so the host's bar does not keep
        // it after this view goes away.
        if (showButtonBack) {
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
        }
    }

    /**
     * Inserted into the email-notifications checkbox text in onViewCreated.
     */
    abstract val appName: String
    /**
     * A View visibility value applied to the email-notifications checkbox in onViewCreated.
     */
    abstract val mCheckboxEmailVisibility: Int
}
