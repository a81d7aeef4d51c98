/*
 * Contract that host activities implement so fragments can reach toasts, the toolbar, the loading
 * indicator, the fragment back stack and runtime permissions without depending on a concrete
 * activity class.
 */
package com.telrivel.common.base

import android.text.Spanned

import com.telrivel.common.utils.FragmentBackStack
import com.tbruyelle.rxpermissions2.RxPermissions

interface AppActivity {

    var mBackstack : FragmentBackStack?
    var mRetainer: FragmentBackStack.Retainer?
    var mTitle: String?
    var rxPermissions: RxPermissions?

    fun toast(message: Int)

    fun toast(message: String?)

    fun initFragmentBackStack(): FragmentBackStack?

    fun showToolbar()

    fun hideToolbar()

    fun showLoading()

    fun hideLoading()

    fun setTitle(strId: Int)
    fun setTitle(title: Spanned)
    fun setTitle(title: String)

    fun getToolbarTitle(): CharSequence?
}
