/*
 * Provides the shared reset-password screen: subclasses supply only the logo resource and the app
 * version string, while the injected presenter does the work. Once the layout is inflated, the
 * email field is handed to the presenter, which enables or disables the reset button through
 * changeButtonResetEnable as the text changes. A click passes appVersion() to sendResetPassword,
 * and the presenter calls returnToPreviousScreen on success. onCreate turns the action bar up
 * arrow on and onDestroy turns it off again, so the two must stay paired.
 */
package com.telrivel.common.ui.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment

import javax.inject.Inject

import timber.log.Timber

abstract class ResetPasswordFragmentAbs : BaseMvpFragment<ResetPasswordView, ResetPasswordPresenter>(),
        ResetPasswordView {

    @Inject
    lateinit var mPresenter: ResetPasswordPresenter

    /**
     * Requires mPresenter to be injected first, because reading the lateinit property before that
     * throws.
     */
    override fun createPresenter(): ResetPasswordPresenter {
        return mPresenter
    }

    abstract fun logoResId(): Int

    abstract fun appVersion(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment, and with it the presenter and its stored email, across
        // configuration changes.
        retainInstance = true
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.reset_password_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_logo).setImageResource(logoResId())
        // Must run after the layout exists, since the presenter subscribes to this field's text
        // changes.
        mPresenter.initEditObservable(view.findViewById<EditText>(R.id.edit_email))
        initClickListeners()
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.btn_reset_password).setOnClickListener {
            mPresenter.sendResetPassword(appVersion())
        }
    }

    override fun changeButtonResetEnable(enabled: Boolean) {
        requireView().findViewById<Button>(R.id.btn_reset_password).isEnabled = enabled
    }

    override fun returnToPreviousScreen() {
        // Without an activity this falls back to popping mBackstack, and if that is null nothing
        // happens.
        if (activity != null)
            activity?.onBackPressed()
        else
            mAppActivity.mBackstack?.pop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            returnToPreviousScreen()
        // Home is still passed on to super, so the returned value always comes from the
        // superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
    }

    companion object {
        /**
         * Builds a subclass through its public no-argument constructor; if there is none or
         * construction throws, the error is logged and null is returned.
         */
        fun <T : ResetPasswordFragmentAbs> newInstance(clazz: Class<T>): T? {
            try {
                return clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return null
        }
    }
}
