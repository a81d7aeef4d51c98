/*
 * Base fragment for Mosby MVP screens that sends the progress and toast calls from BaseView to its
 * host AppActivity. Subclasses supply the presenter through injectPresenter, which runs first in
 * onCreate.
 */
package com.telrivel.common.base

import android.os.Bundle

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpFragment

abstract class BaseMvpFragment<V : BaseView, P : MvpBasePresenter<V>> : MvpFragment<V, P>(), BaseView {

    lateinit var mAppActivity: AppActivity

    abstract fun injectPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        injectPresenter()
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity is not an AppActivity.
        mAppActivity = activity as AppActivity
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            mAppActivity.showLoading()
        } else {
            mAppActivity.hideLoading()
        }
    }

    override fun toast(message: Int) {
        mAppActivity.toast(message)
    }

    override fun toast(message: String?) {
        mAppActivity.toast(message)
    }
}
