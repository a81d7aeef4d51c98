/*
 * Specializes the shared edit-profile fragment for this app. It supplies the avatars fragment
 * class, the app name, a file provider path and the email checkbox visibility, and injects through
 * a ProfileModule bound to the host activity.
 */
package com.telrivel.ramonitor.ui.editprofile

import android.app.Activity
import android.view.View
import com.telrivel.common.di.profile.ProfileModule
import com.telrivel.common.ui.avatar.AvatarsFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.avatar.AvatarsFragment

class EditProfileFragment: EditProfileFragmentAbs() {
    override val avatarsFragmentClass: Class<AvatarsFragmentAbs> get() = AvatarsFragment::class.java as Class<AvatarsFragmentAbs>

    override fun injectPresenter() {
        RmApplication.appComponent.plus(ProfileModule(activity as Activity)).inject(this)
    }

    /**
     * Calls getString, so reading this needs the fragment attached to a context.
     */
    override val appName: String get() = getString(R.string.app_name)

    override fun getFileProviderPath(): String = "com.telrivel.ramonitor.fileprovider"

    /**
     * View.GONE hides the email checkbox and frees its layout space, unlike View.INVISIBLE.
     */
    override val mCheckboxEmailVisibility: Int get() = View.GONE
}
