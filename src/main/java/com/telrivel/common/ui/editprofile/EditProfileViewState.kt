/*
 * Keeps the edit-profile user state across recreation by writing it to a bundle and reading it
 * back under one key, then re-applying it to the view.
 */
package com.telrivel.common.ui.editprofile

import android.os.Bundle
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState
import com.telrivel.common.model.UserProfileState

class EditProfileViewState : RestorableViewState<EditProfileView> {

    var mUser: UserProfileState? = null

    override fun apply(view: EditProfileView?, retained: Boolean) {
        // Nothing is pushed to the view until mUser has been set or restored, and a null view is
        // skipped.
        mUser?.let { view?.updateUserView(it) }
    }

    override fun restoreInstanceState(bundle: Bundle?): EditProfileViewState {
        mUser = bundle?.getParcelable(ARG_USER_STATE)
        return this
    }

    override fun saveInstanceState(out: Bundle) {
        out.putParcelable(ARG_USER_STATE, mUser)
    }

    companion object {
        const val ARG_USER_STATE = "arg_user_state"
    }

}
