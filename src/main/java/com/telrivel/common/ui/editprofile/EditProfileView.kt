/*
 * Declares the display calls an edit-profile screen must implement: enabling the done button,
 * leaving the screen, showing profile, avatar, photo, appointment and birth-date values, and
 * opening an avatar picker for a gender.
 */
package com.telrivel.common.ui.editprofile

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.UserProfile
import com.telrivel.common.model.UserProfileState

interface EditProfileView : BaseView {

    fun getFileProviderPath(): String

    fun setDoneButtonEnabled(isEnabled: Boolean)

    fun returnToPreviousScreen()

    fun updateUserView(userProfile: UserProfile?)

    fun updateUserAvatarView(user: UserProfile?)

    fun updateUserPhotoView(user: UserProfile?)

    fun setNextAppointmentText(nextAppointment: String?)

    fun disableAppointmentBadge()

    fun setDateOfBirthText(dateOfBirth: String?)

    fun showAvatarsFragment(gender: String)

    fun updateUserView(userProfileState: UserProfileState)
}
