/*
 * Shows the password reset screen. newInstance builds a subclass through its public no-arg
 * constructor and stores the reset token in the fragment arguments, and onCreate passes that token
 * to the injected presenter. onViewCreated shows the subclass logo, wires the confirm button to
 * the presenter and gives the presenter both password fields. The presenter answers through
 * RestorePasswordView to enable the confirm button or go back to login. The toolbar is hidden
 * while the screen is resumed and shown again when it stops.
 */
package com.telrivel.common.ui.restorepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.ui.login.LoginFragmentAbs
import javax.inject.Inject
import timber.log.Timber

abstract class RestorePasswordFragmentAbs : BaseMvpFragment<RestorePasswordView, RestorePasswordPresenter>(),
    RestorePasswordView {

    companion object {

        val ARG_RESET_TOKEN = "arg_reset_token"

        /**
         * Returns null if clazz has no public no-arg constructor or construction throws. A null
         * token is still put in the bundle, so the presenter then receives null.
         */
        fun <T : RestorePasswordFragmentAbs> newInstance(clazz: Class<T>, token: String?): T? {
            val fragment: T
            try {
                fragment = clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return null
            }

            try {
                val arg = Bundle()
                arg.putString(ARG_RESET_TOKEN, token)
                fragment.arguments = arg
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }

            return fragment
        }
    }

    @Inject
    lateinit var mPresenter: RestorePasswordPresenter

    override fun createPresenter(): RestorePasswordPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the same fragment, and so the token already handed to the presenter, across
        // configuration changes.
        retainInstance = true
        val arg = arguments
        // Runs before onViewCreated, so the token is set before the presenter gets the input
        // fields. It is null when there are no arguments or the key is absent.
        mPresenter.mToken = arg?.getString(ARG_RESET_TOKEN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_restore_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The logo comes from the concrete subclass through logoResId.
        view.findViewById<ImageView>(R.id.iv_logo).setImageResource(logoResId())

        initClickListeners()
        val editPassword = view.findViewById<EditText>(R.id.edit_password)
        val editRepeat = view.findViewById<EditText>(R.id.edit_password_repeat)
        mPresenter.initEditObservable(editPassword, editRepeat)
    }

    override fun onResume() {
        super.onResume()
        // Hidden on resume and restored on stop, so the toolbar comes back whenever this screen
        // leaves the foreground.
        mAppActivity.hideToolbar()
    }

    override fun onStop() {
        super.onStop()
        mAppActivity.showToolbar()
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            mPresenter.onConfirmPassword()
        }
    }

    override fun confirmButtonEnableChanged(enabled: Boolean) {
        // The presenter calls this to enable or disable confirmation.
        requireView().findViewById<Button>(R.id.btn_confirm).isEnabled = enabled
    }

    override fun returnToLogin() {
        // The login fragment is built from the class the subclass supplies, through
        // LoginFragmentAbs.newInstance.
        mAppActivity.mBackstack?.replace(LoginFragmentAbs.newInstance(getLoginFragmentClass()))!!
    }

    abstract fun logoResId(): Int
    abstract fun getLoginFragmentClass(): Class<out LoginFragmentAbs>
}
