/*
 * Hosts a registration form whose input is checked and submitted by an injected
 * RegistrationPresenter, and which shows the presenter's results. onViewCreated sets the click
 * handlers and the Facebook login button, then hands the form fields to the presenter. The
 * presenter reports back through the RegistrationView methods: birth date text, whether the
 * register button is enabled, and moving to the next screen. A Facebook login result reaches
 * onActivityResult and is passed to a CallbackManager, which calls the registered callback; that
 * callback sends the access token to the presenter. Subclasses supply the terms label, checkbox
 * visibility, app name and the fragment classes used for navigation.
 */
package com.telrivel.common.ui.registration

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import com.telrivel.common.ui.terms.TermsFragmentAbs
import com.telrivel.common.utils.SharedPrefersUtils
import com.rensazo.utils.hideSoftKeyboard
import kotlinx.android.synthetic.main.fragment_registration.*
import java.lang.reflect.Constructor
import javax.inject.Inject
import timber.log.Timber

abstract class RegistrationFragmentAbs: BaseMvpFragment<RegistrationView, RegistrationPresenter>(), RegistrationView {

    @Inject
    lateinit var mPresenter: RegistrationPresenter

    @Inject
    lateinit var prefs: SharedPrefersUtils

    private lateinit var mCallbackManager: CallbackManager

    companion object {
        /**
         * Builds the subclass through its public no-argument constructor by reflection, and
         * returns null with a log entry if there is no such constructor or construction throws.
         */
        fun <T: RegistrationFragmentAbs> newInstance(clazz: Class<T>): T? {
            return try {
                val constructor: Constructor<T>? = clazz.getConstructor()
                constructor?.newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                null
            }
        }
    }

    /**
     * Returns the injected presenter, so injection must be done before the base class asks for it.
     */
    override fun createPresenter() = mPresenter

    abstract val termsLabel: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the same fragment instance across configuration changes instead of recreating it.
        retainInstance = true
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.registration_title)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be created before initFbRegisterButton registers its callback and before
        // onActivityResult passes results to it.
        mCallbackManager = CallbackManager.Factory.create()

        tv_terms.text = resources.getString(R.string.eula_text)
        // OR-ing in the underline flag keeps the existing paint flags while underlining the terms
        // text.
        tv_terms.apply { paintFlags = tv_terms.paintFlags or Paint.UNDERLINE_TEXT_FLAG }

        chb_email_notifications.visibility = mCheckboxEmailVisibility

        chb_email_notifications.text = String.format(getString(R.string.allow_monitor_to_send_me_email), appName)
        chb_email_notifications.isChecked = true

        initClickListeners()
        initFbRegisterButton()

        // Called after the listeners are set, so the presenter can watch the fields and the
        // checkbox to validate the form.
        mPresenter.initEditObservable(
            edit_email,
            edit_first_name,
            edit_last_name,
            edit_password,
            edit_password_repeat,
            chb_email_notifications
        )
        // Female is selected by default
        toggle_female?.performClick()
    }

    abstract val mCheckboxEmailVisibility: Int

    abstract val appName: String

    private fun initClickListeners() {
        btn_register?.setOnClickListener { onRegisterClicked() }

        // Pushes a terms screen built from the subclass's termsClass onto the activity's
        // backstack.
        tv_terms?.setOnClickListener { mAppActivity.mBackstack?.push(TermsFragmentAbs.newInstance(termsClass, true)) }

        btn_facebook_login?.setOnClickListener {
            // The visible Facebook button only passes its click to the SDK login button, which
            // runs the login flow.
            btn_fb_login?.performClick()
        }

        btn_birth_date_cover?.setOnClickListener { onDateOfBirthClicked() }

        btn_back?.setOnClickListener {
            // If no activity is attached, it pops the app's own backstack instead.
            if (activity != null) {
                activity?.onBackPressed()
            } else {
                mAppActivity.mBackstack?.pop()
            }
        }

        toggle_male?.setOnClickListener { onMaleClicked() }
        toggle_female?.setOnClickListener { onFemaleClicked() }

        // Imeoption on keyboard
        edit_password_repeat?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // On Done, hides the keyboard and checks again whether register may be enabled.
                // Returning true consumes the action; any other action returns false and keeps its
                // default handling.
                v?.hideSoftKeyboard()
                mPresenter.validateRegisterButton()
                true
            } else {
                false
            }
        }
    }

    private fun initFbRegisterButton() {
        // Binding to this fragment sends the login result to this fragment's onActivityResult,
        // which passes it to mCallbackManager.
        btn_fb_login?.setFragment(this)

        btn_fb_login?.setReadPermissions("email, public_profile")

        btn_fb_login?.registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                Timber.d("Facebook user id ${result?.accessToken?.userId}")

                // The token is handed over before the SDK logout, so the presenter gets it but no
                // Facebook session stays active.
                mPresenter.fillOauthRequest(result?.accessToken)
                LoginManager.getInstance().logOut()
            }

            override fun onCancel() {
                Timber.d("Facebook Login was canceled")
            }

            override fun onError(error: FacebookException?) {
                Timber.e("Facebook Error: ${error?.message}")
            }
        })
    }

    private fun onRegisterClicked() {
        mPresenter.register()
    }

    private fun onDateOfBirthClicked() {
        mPresenter.showDatePickerBirth()
    }

    override fun setTextDateOfBirth(date: String) {
        this.btn_birth_date?.setText(date)
    }

    override fun setTextDateOfBirth(text: Int) {
        this.btn_birth_date?.setText(getString(text))
    }

    override fun registerButtonEnableChanged(enabled: Boolean) {
        btn_register.isEnabled = enabled
    }

    private fun onMaleClicked() {
        // Setting both states by hand makes the toggles work as a pair: the clicked one is checked
        // and the other is unchecked.
        toggle_male.isChecked = true
        toggle_female.isChecked = !toggle_male.isChecked
        mPresenter.changeGender("1")
    }

    private fun onFemaleClicked() {
        toggle_female.isChecked = true
        toggle_male.isChecked = !toggle_female.isChecked
        mPresenter.changeGender("2")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Without this call, the callback registered in initFbRegisterButton is never invoked.
        mCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (activity != null) {
                activity?.onBackPressed()
            } else {
                mAppActivity.mBackstack?.pop()
            }
        }
        // Calls super even after handling home, so the result is whatever the base class returns.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Undoes the up-button setup done in onCreate.
        super.onDestroy()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
    }


    abstract val searchDoctorFragmentClass: Class<SearchDoctorFragmentAbs>

    override fun showNextScreen() {
        // Only when showPersonalize is set is the backstack cleared and the search-doctor screen
        // set in its place, so back does not return to registration.
        if (prefs.showPersonalize) {
            mAppActivity.mBackstack?.clear()
            mAppActivity.mBackstack?.replace(SearchDoctorFragmentAbs.newInstance(searchDoctorFragmentClass, false))
        }
    }
    abstract val termsClass: Class<TermsFragmentAbs>
}
