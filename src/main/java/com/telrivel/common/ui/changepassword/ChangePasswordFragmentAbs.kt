/*
 * Hosts a password-change form whose logic lives in an injected presenter. onCreate reads the user
 * profile and a back-button flag from the arguments. onViewCreated wires the buttons and hands
 * both password fields to the presenter, which calls back through setDoneButtonEnabled and
 * returnToPreviousScreen. The flag turns the action bar's up arrow on in onCreate and off again in
 * onDestroyView, so those two blocks must stay paired. Instances come from newInstance by
 * reflection, so subclasses need a public no-argument constructor.
 */
package com.telrivel.common.ui.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.UserProfile
import com.rensazo.utils.hideSoftKeyboard
import javax.inject.Inject
import timber.log.Timber

/**
 * Base screen for changing the user's password. Concrete subclasses are created through [newInstance].
 */
abstract class ChangePasswordFragmentAbs : BaseMvpFragment<ChangePasswordView, ChangePasswordPresenter>(), ChangePasswordView {

    companion object {
        private const val ARG_USER_PROFILE = "arg_user_profile"

        protected val ARG_SHOW_BTN_BACK = "arg_show_button_back"

        /**
         * Builds the fragment through its public no-argument constructor and returns null if that
         * lookup or call throws. If bundling the arguments fails, the fragment is still returned
         * without them, so onCreate then sees a null user and showButtonBack false.
         */
        fun <T  : ChangePasswordFragmentAbs?> newInstance(
            clazz: Class<T>,
            user: UserProfile?,
            showButtonBack: Boolean = false
        ): T? {
            val fragment: T?
            try {
                fragment = clazz.getConstructor()?.newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return null
            }

            try {
                val args = Bundle()
                args.putParcelable(ARG_USER_PROFILE, user)
                args.putBoolean(ARG_SHOW_BTN_BACK, showButtonBack)
                fragment?.arguments = args
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return fragment
            }

            return fragment
        }
    }


    @Inject
    lateinit var mPresenter: ChangePasswordPresenter


    /**
     * Returns the field-injected instance; reading this lateinit field before injection has run
     * throws.
     */
    override fun createPresenter(): ChangePasswordPresenter {
        return mPresenter
    }

    override fun onResume() {
        super.onResume()

        mAppActivity.setTitle(R.string.change_password_title)
    }

    private var mUser: UserProfile? = null

    private var showButtonBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Keeps this object, and with it mUser and showButtonBack, across configuration changes.
        retainInstance = true

        mUser = arguments?.getParcelable(ARG_USER_PROFILE)

        // getBoolean yields false when the key is absent, and the elvis covers a null arguments
        // bundle.
        showButtonBack = arguments?.getBoolean(ARG_SHOW_BTN_BACK) ?: false

        if (showButtonBack) {
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()

        // Runs before initEditObservable, so the presenter has the profile before it starts
        // watching the fields.
        mPresenter.initRequest(mUser)

        val etNewPassword = requireView().findViewById<EditText>(R.id.edit_password)
        val etRepeatPassword = requireView().findViewById<EditText>(R.id.edit_password_repeat)

        mPresenter.initEditObservable(etNewPassword, etRepeatPassword)
    }

    private fun  initClickListeners() {
        requireView().findViewById<Button>(R.id.btn_back).setOnClickListener {
            returnToPreviousScreen()
        }

        requireView().findViewById<Button>(R.id.btn_done).setOnClickListener {
            mPresenter.onDoneClicked()
        }
    }

    /**
     * Looks the button up on every call, and requireView throws if the view is gone, so the
     * presenter must only call this while the view exists.
     */
    override fun setDoneButtonEnabled(isEnabled: Boolean) {
        val btnDone = requireView().findViewById<Button>(R.id.btn_done)
        btnDone.isEnabled = isEnabled
    }

    override fun returnToPreviousScreen() {
        // Hides the keyboard only while the view still exists; the pop below does nothing if
        // mBackstack is null.
        view?.let { it.hideSoftKeyboard() }

        // Pop this screen from the backstack
        mAppActivity.mBackstack?.pop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // onBackPressed returns Unit, so the elvis falls back to popping mBackstack only
                // when activity is null.
                activity?.onBackPressed() ?: mAppActivity.mBackstack?.pop()
            }
        }
        // The home item still returns the superclass result, so it is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Uses the same flag as onCreate, so the up arrow is reset only if this screen enabled it.
        if (showButtonBack) {
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
        }
    }
}
