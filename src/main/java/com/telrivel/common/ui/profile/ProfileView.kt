/*
 * Contract the profile screen implements so its presenter can fill in user, medication, doctor and
 * pending-doctor sections, supply a file provider path, open password change and set notification
 * controls.
 */
package com.telrivel.common.ui.profile

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.Medication
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.UserProfile

interface ProfileView : BaseView {

    fun initUserView(profile: UserProfile?)

    fun updateUserAvatarView(user: UserProfile)

    fun initMedicationsView(medications: List<Medication>)

    fun initDoctorProfileView(doctorProfile: DoctorProfile, hasPendingDoctor: Boolean)

    fun initPendingDoctorView(profile: PendingDoctorProfile?)

    fun getFileProviderPath(): String

    fun showChangePassword(userProfile: UserProfile)

    /**
     * Calling with no argument turns the switch off, and updateNotificationText with no argument
     * clears the label.
     */
    fun updateNotificationSwitch(isChecked: Boolean = false)

    fun updateNotificationText(notificationTimeLabel: String = "")
}
