/*
 * Fills in the app-specific pieces the shared profile screen asks for: the concrete screens for
 * medications, community, main, profile editing and password change, how its presenter is
 * injected, and the label, provider string and message it shows.
 */
package com.telrivel.ramonitor.ui.profile

import android.app.Activity
import com.telrivel.common.di.profile.ProfileModule
import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.addmedications.AddMedicationsFragment
import com.telrivel.ramonitor.ui.changepassword.ChangePasswordFragment
import com.telrivel.ramonitor.ui.community.CommunityFragment
import com.telrivel.ramonitor.ui.editprofile.EditProfileFragment
import com.telrivel.ramonitor.ui.main.MainActivity

class ProfileFragment : ProfileFragmentAbs() {

    /**
     * Each getter makes an unchecked cast to the abstract type; because generics are erased at run
     * time the cast never fails here, and the concrete class must extend that type for later use
     * to work.
     */
    override val addMedicationsFragmentClass: Class<AddMedicationsFragmentAbs>
            get() = AddMedicationsFragment::class.java as Class<AddMedicationsFragmentAbs>

    override val communityFragmentClass: Class<CommunityFragmentAbs>
            get() = CommunityFragment::class.java as Class<CommunityFragmentAbs>

    override val mainActivityClass: Class<MainActivityAbs>
            get() = MainActivity::class.java as Class<MainActivityAbs>

    override val editProfileFragmentClass: Class<EditProfileFragmentAbs>
            get() = EditProfileFragment::class.java as Class<EditProfileFragmentAbs>

    override val changePasswordFragmentClass: Class<ChangePasswordFragmentAbs>
            get() = ChangePasswordFragment::class.java as Class<ChangePasswordFragmentAbs>

    /**
     * Only valid while attached: a detached fragment has no activity and the cast throws.
     */
    override fun injectPresenter() {
        RmApplication.appComponent.plus(ProfileModule(activity as Activity)).inject(this)
    }

    /**
     * Resolved through getString, so it also needs an attached fragment and follows the device
     * language.
     */
    override fun getDailyNotificationLabel(): String
            = getString(R.string.remind_log_symptoms)

    override fun getFileProviderPath(): String
            = "com.telrivel.ramonitor.fileprovider"

    /**
     * Returns the resource id unresolved, unlike the daily label above.
     */
    override fun getPendingProviderMessage(): Int
            = R.string.pending_provider_message
}
