/*
 * Base for Mosby view-state fragments that keeps its own copy of the view state in a Bundle, saved
 * in each onPause. createViewState builds a VS by reflection from clazz. onNewViewStateInstance
 * then either calls onNewStateCreated on first use or restores the bundle saved in the last
 * onPause and applies it to this view.
 */
package com.telrivel.common.base

import android.os.Bundle

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.viewstate.MvpViewStateFragment
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

abstract class BaseViewStateFragment<V : BaseView, P : MvpBasePresenter<V>, VS : RestorableViewState<V>>(
        private val clazz: Class<VS>)
    : MvpViewStateFragment<V, P, VS>(), BaseView {

    companion object {
        private const val IS_STATE_SAVED = "is_state_saved"
    }

    // Keeps the view state saved in onPause so it can be restored when a new view state is created
    protected lateinit var mBundle: Bundle

    lateinit var mAppActivity: AppActivity

    private lateinit var mState: VS

    abstract fun injectPresenter()

    abstract fun onNewStateCreated()

    override fun onCreate(savedInstanceState: Bundle?) {
        injectPresenter()
        super.onCreate(savedInstanceState)
        // Keeping the instance lets mBundle and mState outlive configuration changes.
        retainInstance = true
        mAppActivity = activity as AppActivity
        mBundle = Bundle()
        mBundle.putBoolean(IS_STATE_SAVED, false)
    }

    override fun createViewState(): VS {
        // VS needs a public no-argument constructor, and any reflection failure is thrown from
        // here.
        mState = clazz.newInstance()
        return mState
    }

    override fun onNewViewStateInstance() {
        // Stays false until the first onPause, so the first view state counts as new.
        if (!stateSaved()) {
            onNewStateCreated()
        } else {
            mState.restoreInstanceState(mBundle)
            @Suppress("UNCHECKED_CAST")
            mState.apply(this as V, true)
        }
    }

    override fun onPause() {
        super.onPause()
        mBundle.putBoolean(IS_STATE_SAVED, true)
        mState.saveInstanceState(mBundle)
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

    private fun stateSaved() = mBundle.getBoolean(IS_STATE_SAVED)
}
