/*
 * A login screen fragment that binds its widgets to an injected presenter and opens the screens
 * the presenter asks for. The email and password fields go to the presenter through
 * initEditObservable, which sets the login button's state back through loginButtonEnableChanged.
 * Both the login button and the keyboard Done action call the presenter's login. Facebook sign-in
 * runs through btn_fb_login, whose callback hands the user id to loginOauth, and its result comes
 * back through onActivityResult into the CallbackManager made in onViewCreated. Subclasses supply
 * the logo and the concrete activity and fragment classes to navigate to.
 */
package com.telrivel.common.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.registration.RegistrationFragmentAbs
import com.telrivel.common.ui.resetpassword.ResetPasswordFragmentAbs
import com.telrivel.common.utils.DialogManager
import com.rensazo.utils.hideSoftKeyboard

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_ps_login.*

import timber.log.Timber

abstract class LoginFragmentAbs : BaseMvpFragment<LoginView, LoginPresenter>(), LoginView {

    /**
     * Created in onViewCreated and read in onActivityResult, so a result delivered before the view
     * exists would hit an uninitialized lateinit and throw.
     */
    private lateinit var mCallbackManager: CallbackManager

    @Inject
    lateinit var mDialogManager: DialogManager

    @Inject
    lateinit var mPresenter: LoginPresenter

    /**
     * Hands back the injected instance, so injection must be done before the base class asks for
     * the presenter.
     */
    override fun createPresenter(): LoginPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment instance, and so its injected fields, across configuration changes;
        // the view is still rebuilt, so onViewCreated runs again and makes a new CallbackManager.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_ps_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iv_logo.setImageResource(logoResId())
        mCallbackManager = CallbackManager.Factory.create()
        initClickListeners()
        // The tutorial check runs before the edit fields are bound to the presenter.
        mPresenter.initializeTutorial()
        mPresenter.initEditObservable(edit_email, edit_password)
    }

    private fun initClickListeners() {
        btn_login?.setOnClickListener { onLoginClicked() }
        btn_registration?.setOnClickListener {
            mAppActivity.mBackstack?.push(RegistrationFragmentAbs.newInstance(registrationClass))
        }
        tv_forgot_password?.setOnClickListener {
            mAppActivity.mBackstack?.push(ResetPasswordFragmentAbs.newInstance(resetPasswordClass))
        }
        // The visible Facebook button only forwards its click to btn_fb_login, which holds the
        // permissions and callback set in initFbRegisterButton.
        btn_facebook_login?.setOnClickListener {
            btn_fb_login?.performClick()
        }
        edit_password?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v?.hideSoftKeyboard()
                mPresenter.login()
                return@setOnEditorActionListener true
            }
            false
        }
        initFbRegisterButton()
    }

    private fun initFbRegisterButton() {
        btn_fb_login?.setFragment(this)
        btn_fb_login?.setReadPermissions("email", "public_profile")
        // Needs mCallbackManager to exist; that holds because onViewCreated creates it before
        // calling initClickListeners.
        btn_fb_login?.registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                Timber.d("Facebook user id " + result?.accessToken?.userId)
                // The id is null when the result or its token is null, and it is passed on as is.
                mPresenter.loginOauth(result?.accessToken?.userId)
                // Ends the Facebook SDK session once the user id has been handed to the presenter.
                LoginManager.getInstance().logOut()
            }

            override fun onCancel() {
                Timber.d("Facebook Login was canceled")
            }

            override fun onError(error: FacebookException?) {
                Timber.e("Facebook Error: " + error?.message)
            }
        })
    }

    override fun loginButtonEnableChanged(enabled: Boolean) {
        btn_login?.isEnabled = enabled
    }

    private fun onLoginClicked() {
        mPresenter.login()
    }

    override fun showDialogMesage(resId: Int) {
        mDialogManager.showInfoDialog(messageRes = resId)
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.hideToolbar()
    }

    override fun onStop() {
        super.onStop()
        // Undoes the hideToolbar call made in onResume.
        mAppActivity.showToolbar()
    }

    override fun showMainScreen() {
        activity?.let {
            startActivity(MainActivityAbs.newIntent(it, mainActivityClass))
            // Finishing the host activity takes the login screen off the task after the main
            // activity starts.
            activity?.finish()
        }
    }

    override fun showTutorial() {
        // Navigates only when the subclass supplies a tutorial class; a null class makes this a
        // no-op.
        chooseTutorialClass?.let {
            mAppActivity.mBackstack?.push(ChooseTutorialFragmentAbs.newInstance(chooseTutorialClass ?: ChooseTutorialFragmentAbs::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the Facebook SDK deliver the login result to the callback registered in
        // initFbRegisterButton.
        mCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    abstract fun logoResId(): Int

    abstract val mainActivityClass: Class<out MainActivityAbs>

    abstract val chooseTutorialClass: Class<out ChooseTutorialFragmentAbs>?

    abstract val registrationClass: Class<out RegistrationFragmentAbs>

    abstract val resetPasswordClass: Class<out ResetPasswordFragmentAbs>

    companion object {
        // Calls the public no-argument constructor by reflection; if it is missing or construction
        // throws, the error is logged and null is returned.
        fun <T : LoginFragmentAbs> newInstance(clazz: Class<T>): T? {
            return try {
                clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                null
            }
        }
    }
}
