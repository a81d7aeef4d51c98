/*
 * Hooks the shared change-password screen into this app's dependency graph by building a
 * ChangePasswordModule from the host activity.
 */
package com.telrivel.ramonitor.ui.changepassword

import android.app.Activity
import com.telrivel.common.di.changepassword.ChangePasswordModule
import com.telrivel.common.ui.changepassword.ChangePasswordFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

/**
 * Only injection is app-specific.
 */
class ChangePasswordFragment : ChangePasswordFragmentAbs() {

    override fun injectPresenter() {
        RmApplication.appComponent.plus(ChangePasswordModule(activity as Activity)).inject(this)
    }
}
