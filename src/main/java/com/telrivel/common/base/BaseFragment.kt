/*
 * Base fragment that reaches its host through the AppActivity contract, forwarding progress
 * display and toasts to it.
 */
package com.telrivel.common.base

import android.os.Bundle

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    lateinit var mAppActivity : AppActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity does not implement AppActivity. Calling
        // showProgress or toast before this runs fails because mAppActivity is still
        // uninitialised.
        mAppActivity = activity as AppActivity
    }

    fun showProgress(show: Boolean) {
        if (show)
            mAppActivity.showLoading()
        else
            mAppActivity.hideLoading()
    }

    fun toast(message: Int) {
        mAppActivity.toast(message)
    }

    fun toast(message: String?) {
        mAppActivity.toast(message)
    }
}
