/*
 * Contract for views that show progress and toasts from a resource id or a text.
 */
package com.telrivel.common.base

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BaseView : MvpView {
    fun showProgress(show: Boolean)

    fun toast(message: Int)

    fun toast(message: String?)
}
