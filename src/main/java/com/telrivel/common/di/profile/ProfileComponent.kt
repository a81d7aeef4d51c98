/*
 * One scoped graph serves both the profile and edit-profile fragments, so any binding both of them
 * request is the same instance within a single component.
 */
package com.telrivel.common.di.profile

import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfilePresenter
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.common.ui.profile.ProfilePresenter

import dagger.Subcomponent

@ForProfile
@Subcomponent(modules = [(ProfileModule::class)])
interface ProfileComponent {
    /**
     * Overloaded injectors, where Dagger picks the one that matches the fragment's static type.
     */
    fun inject(fragment: EditProfileFragmentAbs)

    fun inject(fragment: ProfileFragmentAbs)

    fun presenterEditProfile(): EditProfilePresenter

    fun presenterProfile(): ProfilePresenter
}
