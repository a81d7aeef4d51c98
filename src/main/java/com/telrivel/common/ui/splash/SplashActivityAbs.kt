/*
 * Shows a logo splash, asks the presenter to check the installed version name, and then either
 * shows an upgrade dialog or schedules a delayed redirect. The redirect goes to the home screen
 * when the prefs say the user is authorized, carrying any push event read from the launch intent.
 * Otherwise it goes to the auth screen. The redirectPending flag and the pause and resume hooks
 * stop the redirect from firing while the activity is paused. Subclasses supply injection,
 * resources, the market URL and the target activity classes.
 */
package com.telrivel.common.ui.splash

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import com.google.gson.GsonBuilder
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.telrivel.common.R
import com.telrivel.common.model.NotificationExtras
import com.telrivel.common.model.event.PushEvent
import com.telrivel.common.ui.auth.AuthActivityAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import timber.log.Timber
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Inject

abstract class SplashActivityAbs : MvpActivity<SplashView, SplashPresenter>(), SplashView {

    @Inject
    lateinit var mPrefs: SharedPrefersUtils

    @Inject
    lateinit var mPresenter: SplashPresenter

    abstract fun injectPresenter()
    abstract fun getUpdateVersionMessage(): Int
    abstract fun getPushExtraDataKey(): String
    abstract fun logoResId(): Int
    abstract fun marketUrl(): String
    abstract fun getHomeActivityClass(): Class<out MainActivityAbs>
    abstract fun getAuthActivityClass(): Class<out AuthActivityAbs>

    /**
     * Bound to the main looper, so the redirect and its startActivity call run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Redirect wait in milliseconds: 1500 normally, and 500 after the user picks "maybe later".
     */
    private var delay = 1500
    /**
     * Becomes true once standardRoutine has run, so onResume knows a redirect was scheduled and
     * must be posted again.
     */
    private var redirectPending = false
    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the posted redirect.
     */
    private val redirectRunnable = Runnable { handleRedirectionByPushEvent() }

    override fun createPresenter(): SplashPresenter = mPresenter

    /**
     * Drops the pending redirect so no navigation happens while the activity is in the background.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(redirectRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The full delay restarts after a pause: paused 1000 ms into a 1500 ms wait, the redirect
        // fires 1500 ms after resume.
        if (redirectPending) {
            // Removed first so an already queued redirect is not posted twice.
            handler.removeCallbacks(redirectRunnable)
            handler.postDelayed(redirectRunnable, delay.toLong())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because the Mosby base obtains the presenter there
        // through createPresenter, which reads the injected field.
        injectPresenter()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        findViewById<ImageView>(R.id.iv_logo)
            .setImageResource(logoResId())
        // The result comes back asynchronously as standardRoutine or showUpdateDialog.
        mPresenter.checkAppVersion(packageManager.getPackageInfo(packageName, 0).versionName)
        printHashKey()
    }

    /**
     * Reached from the presenter or from the "maybe later" button. In both cases navigation starts
     * only after the delay.
     */
    override fun standardRoutine() {
        redirectPending = true
        handler.postDelayed(redirectRunnable, delay.toLong())
    }

    /**
     * The push event is attached only on the authorized path; the auth screen gets none.
     */
    private fun handleRedirectionByPushEvent() {
        val pushEvent: PushEvent? = handleIntent(intent)
        val intentToStart: Intent = if (mPrefs.isAuthorazied()) {
            val intent = MainActivityAbs.newIntent(this, getHomeActivityClass()).apply {
                pushEvent?.let {
                    putExtra(
                        getPushExtraDataKey(),
                        it
                    )
                }
            }
            intent
        } else {
            AuthActivityAbs.newIntent(this, getAuthActivityClass())
        }
        intentToStart.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intentToStart)
        // Finishing removes the splash from the back stack. The transition is then applied to this
        // start and finish.
        finish()
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
    }

    /**
     * Returns null unless a "category" extra exists. The JSON in "payloadData" is parsed into
     * extras only for the "inspiration" category.
     */
    private fun handleIntent(intent: Intent): PushEvent? {
        val pushEvent = PushEvent()
        val intentExtras = intent.extras
        return if (intentExtras != null && intentExtras.containsKey("category")) {
            Timber.d("intent.getExtras(): %s", intentExtras.toString())
            pushEvent.category = intentExtras.getString("category")
            pushEvent.text = intentExtras.getString("text")
            if (pushEvent.category == "inspiration") {
                val payloadData = intentExtras.getString("payloadData")
                val notificationExtras = GsonBuilder().create().fromJson(payloadData, NotificationExtras::class.java)
                pushEvent.extras = notificationExtras
            }
            pushEvent
        } else null
    }

    override fun showUpdateDialog() {
        BaseUtils.showMessageAlertYesNo(this,
            getUpdateVersionMessage(),
            R.string.upgrade, R.string.maybe_later,
            false, object : DialogInterface.OnClickListener {
                // The upgrade button opens the market URL and shows a toast if starting it throws.
                // The splash finishes either way, so no redirect follows.
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(marketUrl())
                    try {
                        startActivity(i)
                    } catch (e: Exception) {
                        Toast.makeText(
                            this@SplashActivityAbs, R.string.upgrade_toast_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    finish()
                }
            }, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Shortens the wait, because the user has already spent time on the dialog.
                    delay = 500
                    standardRoutine()
                }
            })
    }

    /**
     * Logs a Base64 SHA digest for each signing certificate. Any exception is caught and logged,
     * so startup carries on.
     */
    private fun printHashKey() {
        try {
            val info =
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val messageDigest = MessageDigest.getInstance("SHA")
                messageDigest.update(signature.toByteArray())
                val hashKey =
                    String(Base64.encode(messageDigest.digest(), 0))
                Log.i("SplashActivityAbs", "Hash Key: $hashKey")
            }
        } catch (e: NoSuchAlgorithmException) {
            Log.e("SplashActivityAbs", "printHashKey()", e)
        } catch (e: Exception) {
            Log.e("SplashActivityAbs", "printHashKey()", e)
        }
    }


}
