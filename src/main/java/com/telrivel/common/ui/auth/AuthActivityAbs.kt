/*
 * Hosts the login and password-reset screens in one fragment container with a toolbar used as the
 * action bar. When the fragment back stack is first created, the activity inspects the launching
 * intent's data. A link containing the reset-token marker with a non-empty token opens the
 * restore-password fragment with that token. Any other case opens login. The activity also routes
 * titles through the action bar and shows a progress overlay. While that overlay is visible, the
 * back button dismisses it instead of navigating. Subclasses choose the concrete login and
 * restore-password fragment classes.
 */
package com.telrivel.common.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import com.telrivel.common.R
import com.telrivel.common.base.BaseActivity
import com.telrivel.common.ui.login.LoginFragmentAbs
import com.telrivel.common.ui.restorepassword.RestorePasswordFragmentAbs
import com.telrivel.common.utils.FragmentBackStack

import timber.log.Timber

/**
 *  Activity holds the authorization steps.
 */
abstract class AuthActivityAbs : BaseActivity() {
    /**
     * Assigned in onCreate. Any use before then, such as hideToolbar, throws because it is
     * lateinit.
     */
    private lateinit var mToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // Must follow setContentView, since the toolbar view only exists once the layout is
        // inflated.
        mToolbar = findViewById<View>(R.id.toolbar).findViewById(R.id.toolbar)
    }

    /**
     * Picks the first fragment. A missing intent or missing data, a link without the marker, or a
     * marker with an empty token all lead to login. Only a non-empty token opens restore-password.
     */
    private fun searchTokenForResetPassword() {
        intent?.data?.let { data ->
            if (data.toString().contains(RESET_TOKEN)) {
                Timber.d("Deep data %s", data)
                // The full data string is parsed, not just the query, so the marker may appear
                // anywhere in it.
                val token = parseToken(data.toString())
                // An empty token, as in a link ending right after the marker, falls back to login.
                if (token.isNullOrEmpty()) {
                    mBackstack?.replace(
                        LoginFragmentAbs.newInstance(
                            loginFragmentClass
                        )
                    )
                } else {
                    mBackstack?.replace(
                        RestorePasswordFragmentAbs.newInstance(
                            restorePasswordFragmentClass,
                            token
                        )
                    )
                }
            } else {
                mBackstack?.replace(LoginFragmentAbs.newInstance(loginFragmentClass))
            }
        } ?: mBackstack?.replace(LoginFragmentAbs.newInstance(loginFragmentClass))
    }

    // Returns the token value after the reset path, up to the next query parameter.
    private fun parseToken(resetUrl: String?): String? {
        // Null or empty input falls through to the null return.
        resetUrl?.let { link ->
            if (link.isNotEmpty()) {
                // Splitting at the first marker only keeps the token side intact. For example,
                // "app/reset-password?token=abc&lang=en" gives "app/" and "abc&lang=en". A link
                // ending in the marker gives a trailing empty string, which is dropped, leaving
                // one element.
                val urlArray = link.split(RESET_TOKEN, limit = 2).dropLastWhile { it.isEmpty() }.toTypedArray()

                // One element means there was nothing after the marker, so null is returned.
                if (urlArray.size == 2) {
                    // Cuts at the first '&', so "abc&lang=en" yields "abc". With no '&', the whole
                    // remainder is the token.
                    return urlArray[1].substringBefore('&')
                }
            }
        }

        return null
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so the toolbar is attached before titles are applied through
        // supportActionBar.
        setSupportActionBar(mToolbar)
    }

    /**
     * Creates the back stack lazily and routes exactly once. Later calls return the existing stack
     * without re-reading the intent.
     */
    override fun initFragmentBackStack(): FragmentBackStack? {
        if(mBackstack == null) {
            mBackstack = FragmentBackStack(supportFragmentManager, R.id.fragmentContainer)
            searchTokenForResetPassword()
        }
        return mBackstack
    }

    /**
     * The title setters and getter do nothing, or return null, when no action bar is set yet.
     */
    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun setTitle(strId: Int) {
        supportActionBar?.title = getString(strId)
    }

    override fun setTitle(title: Spanned) {
        supportActionBar?.title = title
    }

    override fun getToolbarTitle(): CharSequence? {
        return supportActionBar?.title
    }

    override fun hideToolbar() {
        mToolbar.visibility = View.GONE
    }

    override fun showToolbar() {
        mToolbar.visibility = View.VISIBLE
    }

    override fun showLoading() {
        // The overlay is looked up by id on each call. The layout must contain frame_progress.
        findViewById<FrameLayout>(R.id.frame_progress).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<FrameLayout>(R.id.frame_progress).visibility = View.GONE
    }

    override fun onBackPressed() {
        val frameProgress = findViewById<FrameLayout>(R.id.frame_progress)
        // Back while loading only hides the overlay. A second press then navigates normally.
        if (frameProgress.visibility == View.VISIBLE)
            hideLoading()
        else super.onBackPressed()
    }

    /**
     * Subclasses supply these classes, and they are passed to the fragment newInstance factories.
     */
    abstract val loginFragmentClass: Class<out LoginFragmentAbs?>
    abstract val restorePasswordFragmentClass: Class<out RestorePasswordFragmentAbs?>

    companion object {
        private const val RESET_TOKEN = "reset-password?token="

        // Builds an explicit intent for a concrete subclass, since this abstract class cannot
        // itself be launched.
        fun <T : AuthActivityAbs> newIntent(context: Context, clazz: Class<T>): Intent =
            Intent(context, clazz)
    }
}
