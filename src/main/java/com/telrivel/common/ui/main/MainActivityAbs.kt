/*
 * Hosts the app's main screen: one fragment back stack under a toolbar, with a navigation drawer
 * and a bottom menu around it. Subclasses supply the concrete fragment classes, links and logo
 * through abstract members, and the shared navigation code builds its screens from those. onCreate
 * lays out the views, wires the drawer, opens any screen named by a push event in the launch
 * intent, asks the presenter to refresh its token and cache medications, and subscribes to RxBus.
 * Navigation goes through FragmentBackStack in three ways: replace, push, or
 * replaceWithReturnToRoot. Drawer rows that push a screen first disable the bottom menu buttons.
 * Push events from RxBus show a toast, play the notification sound and ask the presenter to check
 * for new replies, and the subscription is disposed in onDestroy.
 */
package com.telrivel.common.ui.main

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.telrivel.common.R
import com.telrivel.common.base.BaseBottomMenu
import com.telrivel.common.base.BaseMvpActivity
import com.telrivel.common.model.event.PushEvent
import com.telrivel.common.ui.auth.AuthActivityAbs
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.doctor.DoctorFragmentAbs
import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.feedback.FeedbackFragmentAbs
import com.telrivel.common.ui.home.HomeFragmentAbs
import com.telrivel.common.ui.insights.InsightsNewFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import com.telrivel.common.ui.terms.TermsFragmentAbs
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.FragmentBackStack
import com.telrivel.common.utils.RateAppCommon
import com.telrivel.common.utils.RxBus
import com.roomorama.caldroid.CaldroidFragment

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

abstract class MainActivityAbs : BaseMvpActivity<MainView, MainPresenter>(), MainView, BaseBottomMenu.OnBottomMenuListener {

    /**
     * createPresenter hands back this injected instance, so injection must assign it before the
     * base class asks for a presenter; reading the lateinit field earlier throws.
     */
    @Inject
    lateinit var mPresenter: MainPresenter
    @Inject
    lateinit var rxBus: RxBus

    /**
     * Request code for the storage permission request; onRequestPermissionsResult only routes
     * results carrying this code to onPermissionsChanged.
     */
    private val IO_REQUEST_PERMISSIONS_CODE = 100
    /**
     * Kept so onDestroy can dispose the RxBus subscription; it stays null when toObservable
     * returns null.
     */
    private var rxBusDisposable: Disposable? = null
    private var mToolbar: Toolbar? = null
    /**
     * Found by fragment id in onCreate; every use goes through ?. so a layout without the menu
     * simply skips menu updates.
     */
    private var mBottomMenu: BaseBottomMenu? = null
    private var mCalendar: CaldroidFragment? = null
    private var calendarAnimationOpen: Animation? = null
    private var calendarAnimationClose: Animation? = null

    /**
     * Copied from the IS_SHOW_REG extra in onCreate, where it decides whether the home fragment
     * shows its registration dialog.
     */
    private var isShowReg = false

    override fun createPresenter(): MainPresenter {
        return mPresenter
    }

    /**
     * Each abstract fragment class below goes to the matching ...Abs.newInstance factory, so each
     * subclass chooses the concrete screen that is built.
     */
    abstract val authActivityClass: Class<out AuthActivityAbs>

    abstract val profileFragmentClass: Class<out ProfileFragmentAbs>

    /**
     * Null keeps the tutorial drawer row hidden and leaves it without a click listener.
     */
    abstract val chooseTutorialFragmentClass: Class<out ChooseTutorialFragmentAbs>?

    abstract val termsFragmentClass: Class<out TermsFragmentAbs>

    abstract val doctorMessageFragmentClass: Class<out DoctorMessageFragmentAbs>

    abstract val reportPostFragmentClass: Class<out ReportPostFragmentAbs>

    abstract val inspirationMessagesFragmentClass: Class<out InspirationMessagesFragmentAbs>

    abstract val inspirationFragmentClass: Class<out InspirationFragmentAbs>

    /**
     * Extras key under which the launch intent carries a PushEvent parcelable; detectMessageAction
     * reads it.
     */
    abstract val pushExtraDataKey: String

    abstract val communityFragmentClass: Class<out CommunityFragmentAbs>

    abstract val doctorFragmentClass: Class<out DoctorFragmentAbs>

    abstract val feedbackFragmentClass: Class<out FeedbackFragmentAbs>

    abstract val editProfileFragmentClass: Class<out EditProfileFragmentAbs>

    /**
     * When null, the insights drawer row pushes no screen.
     */
    abstract val insightsFragmentClass: Class<out InsightsNewFragmentAbs>?

    abstract val homeFragmentClass: Class<out HomeFragmentAbs>

    /**
     * Sent as EXTRA_TEXT by shareLink.
     */
    abstract val mShareLink: String

    /**
     * Null keeps the resources drawer row hidden and unwired; a non-null value is opened with
     * ACTION_VIEW.
     */
    abstract val mResourcesLink: String?

    abstract val rateAppDialog: RateAppCommon

    /**
     * Drawable resource set on the drawer header logo in onCreate.
     */
    abstract fun drawerLogoResId(): Int

    companion object {
        /**
         * Boolean extra; true makes onCreate call showRegDialog on the home fragment if that
         * fragment is first in the back stack.
         */
        const val IS_SHOW_REG = "is_show_reg"

        /**
         * Builds a plain explicit intent for the given subclass; callers add IS_SHOW_REG
         * themselves when they need it.
         */
        fun <T : MainActivityAbs> newIntent(context: Context, clazz: Class<T>): Intent {
            return Intent(context, clazz)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied to the activity before super.onCreate so that views inflated by
        // the base class and by setContentView pick it up.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // AppCompat applies this night mode process-wide, so every activity is forced into the
        // light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // rateAppDialog is given this activity as its host.
        rateAppDialog.init(this)

        mToolbar = findViewById<View>(R.id.toolbar).findViewById(R.id.toolbar)
        // The safe cast yields null when no fragment has this id.
        mBottomMenu = supportFragmentManager.findFragmentById(R.id.bottom_navigation) as BaseBottomMenu?
        findViewById<ImageView>(R.id.iv_drawer_logo).setImageResource(drawerLogoResId())

        // The toolbar must become the support action bar before initDrawer and the setTitle
        // overloads, which both work through it.
        setSupportActionBar(mToolbar)

        initDrawer()

        calendarAnimationOpen = AnimationUtils.loadAnimation(this, R.anim.calendar_panel_open)
        calendarAnimationClose = AnimationUtils.loadAnimation(this, R.anim.calendar_panel_close)
        // Only the intent that started this activity is inspected for a push event here.
        detectMessageAction(intent)

        mPresenter.updateFcmToken()
        mPresenter.cacheMedications()
        // Subscribed last, after the views and presenter calls above are set up, so the push
        // handling it triggers finds the bottom menu and presenter ready.
        subscribeRxBus()

        isShowReg = intent.getBooleanExtra(IS_SHOW_REG, false)

        (mBackstack?.fragments?.get(0) as? HomeFragmentAbs)?.let {
            if (isShowReg) {
                it.showRegDialog()
            }
        }
    }

    /**
     * Creates the back stack once, with the home fragment as its initial content; later calls
     * return the same instance.
     */
    override fun initFragmentBackStack(): FragmentBackStack? {
        if (mBackstack == null) {
            mBackstack = FragmentBackStack(supportFragmentManager, R.id.fragmentContainer)
            mBackstack?.replace(HomeFragmentAbs.newInstance(homeFragmentClass))
        }
        return mBackstack
    }

    private fun initDrawer() {

        // Both drawer callbacks hide the soft keyboard, so a field focused in a fragment does not
        // keep the keyboard over the drawer.
        val toggle = object : ActionBarDrawerToggle(this,
                findViewById<DrawerLayout>(R.id.drawer_layout), mToolbar, R.string.open_drawer, R.string.close_drawer) {

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                focusDrawer()
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                focusDrawer()
            }
        }
        findViewById<DrawerLayout>(R.id.drawer_layout)?.addDrawerListener(toggle)
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open.
        toggle.syncState()

        // Optional rows are shown only when the subclass provides what they need; initDrawerClick
        // applies the same checks before wiring them.
        if (chooseTutorialFragmentClass != null) {
            findViewById<ImageView>(R.id.iv_tutorial).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_tutorial).visibility = View.VISIBLE
        }

        if (mResourcesLink != null) {
            findViewById<ImageView>(R.id.ivResources)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvResources)?.visibility = View.VISIBLE
        }

        initDrawerClick()
    }

    /**
     * Hides the keyboard for whichever view has focus; with no focused view or no input service it
     * does nothing.
     */
    private fun focusDrawer() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val view = currentFocus
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Each drawer row does one of three things: it selects a bottom menu tab by index, it changes
     * the back stack, or it runs an action. Every row then closes the drawer.
     */
    private fun initDrawerClick() {
        findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_profile)?.setOnClickListener {
            setBottomMenuItem(1)
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_doctor)?.setOnClickListener {
            setBottomMenuItem(4)
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_reports)?.setOnClickListener {
            setBottomMenuItem(2)
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        // Selects tab 3, then replaces the content with a community fragment built with the true
        // flag.
        findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_my_activity)?.setOnClickListener {
            setBottomMenuItem(3)
            mBackstack?.replace(CommunityFragmentAbs.newInstance(communityFragmentClass, true))
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        // The drawer is closed before the logout confirmation dialog is shown over the screen.
        findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_logout)?.setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
            showLogoutDialog()
        }

        findViewById<View>(R.id.navigation_drawer).findViewById<ImageView>(R.id.iv_drawer_close)?.setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_help)?.setOnClickListener {
            // The name on top of the back stack is compared with the class simple name, so tapping
            // Help while help is already on top only closes the drawer instead of pushing a second
            // copy.
            if (mBackstack?.peek() != feedbackFragmentClass.simpleName) {
                disableMenuButtons()
                mBackstack?.push(FeedbackFragmentAbs.newInstance(feedbackFragmentClass))
            }
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_insights)?.setOnClickListener {
            // Here the top fragment's type is checked instead of the name. A null top fragment
            // pushes nothing, and an insights screen already on top is not pushed again.
            val fragment = mBackstack?.getTopFragment()
            if (fragment != null && fragment !is InsightsNewFragmentAbs) {
                mBottomMenu?.disableAllButtons()
                insightsFragmentClass?.let {
                    mBackstack?.push(InsightsNewFragmentAbs.newInstance(it))
                }
            }
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        // Selects tab 1, then replaces the content with the edit-profile fragment.
        findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_settings)?.setOnClickListener {
            setBottomMenuItem(1)
            mBackstack?.replace(EditProfileFragmentAbs.newInstance(editProfileFragmentClass))
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_terms)?.setOnClickListener {
            if (mBackstack?.peek() != termsFragmentClass.simpleName) {
                disableMenuButtons()
                mBackstack?.push(TermsFragmentAbs.newInstance(termsFragmentClass, false))
            }
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_inspiration)?.setOnClickListener {
            if (mBackstack?.peek() != inspirationMessagesFragmentClass.simpleName) {
                disableMenuButtons()
                mBackstack?.push(InspirationMessagesFragmentAbs.newInstance(inspirationMessagesFragmentClass))
            }
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_share)?.setOnClickListener {
            shareLink()
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        }

        // The listener is set only when a resources link exists, and it captures that non-null
        // link.
        mResourcesLink?.let { resourcesLink ->
            findViewById<View>(R.id.navigation_drawer)?.findViewById<LinearLayout>(R.id.ll_drawer_resources)?.setOnClickListener {
                openResources(resourcesLink)
                findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawers()
            }
        }

        if (chooseTutorialFragmentClass != null) {
            findViewById<View>(R.id.navigation_drawer).findViewById<LinearLayout>(R.id.ll_drawer_tutorial)?.setOnClickListener {

                val lastFragmentName = mBackstack?.peek()

                // The abstract val is read again here, so ?. and the ?: fallback to the base class
                // cover a getter that might now return null.
                if (lastFragmentName != chooseTutorialFragmentClass?.simpleName) {
                    disableMenuButtons()
                    mBackstack?.push(ChooseTutorialFragmentAbs.newInstance(
                            chooseTutorialFragmentClass ?: ChooseTutorialFragmentAbs::class.java))
                }

                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
            }
        }


    }

    /**
     * Bottom menu callbacks use replaceWithReturnToRoot, unlike the drawer rows that push on top
     * of the current screen.
     */
    override fun onActionHome() {
        mBackstack?.replaceWithReturnToRoot(HomeFragmentAbs.newInstance(homeFragmentClass))
    }

    override fun onActionProfile() {
        val fragment = ProfileFragmentAbs.newInstance(profileFragmentClass, true)
        mBackstack?.replaceWithReturnToRoot(fragment)
    }

    override fun onActionCommunity() {
        mBackstack?.replaceWithReturnToRoot(CommunityFragmentAbs.newInstance(communityFragmentClass))
    }

    override fun onActionProvider() {
        mBackstack?.replaceWithReturnToRoot(DoctorFragmentAbs.newInstance(doctorFragmentClass))
    }

    /**
     * Common functions
     */
    fun showBottomMenu(show: Boolean) {
        // GONE removes the menu container from layout, so the fragment area can take up its space.
        findViewById<FrameLayout>(R.id.bottom_navigation_container).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setBottomMenuItem(item: Int) {
        mBottomMenu?.setCurrentItem(item)
    }

    fun disableMenuButtons() {
        mBottomMenu?.disableAllButtons()
    }

    /**
     * All three overloads write to the support action bar and do nothing when there is none.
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
        mToolbar?.visibility = View.GONE
    }

    override fun showToolbar() {
        mToolbar?.visibility = View.VISIBLE
    }

    override fun showLoading() {
        findViewById<FrameLayout>(R.id.frame_progress)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<FrameLayout>(R.id.frame_progress)?.visibility = View.GONE
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun showCommunityRepliesCount(repliesCount: String) {
        mBottomMenu?.showCommunityBudge(repliesCount)
    }

    fun showProfileBadge(show: Boolean) {
        mBottomMenu?.showProfileBudge(show)
    }

    /**
     * Back is handled in order: a visible loading overlay is hidden first; then, outside tab 0
     * with no back stack entries, tab 0 is selected; otherwise the menu state is checked and the
     * default back runs. For example, back on tab 2 with stackEntryCount 0 only switches to tab 0.
     */
    override fun onBackPressed() {
        if (findViewById<FrameLayout>(R.id.frame_progress)?.visibility == View.VISIBLE) {
            hideLoading()
        } else {
            // Outside the home tab with an empty back stack, go back to the home tab
            if (mBottomMenu?.currentItem != 0 && (mBackstack?.stackEntryCount ?: 0) < 1) {
                mBottomMenu?.setCurrentItem(0)
                return
            }
            // checkActiveMenu runs before super.onBackPressed pops the entry.
            mBottomMenu?.checkActiveMenu()
            super.onBackPressed()
        }
    }

    /**
     * Open logout dialog
     */
    private fun showLogoutDialog() {
        // The positive button logs out through the presenter and then leaves for the auth screen;
        // the negative button only closes the dialog.
        val builder = AlertDialog.Builder(this, R.style.InfoDialog)
        builder.setTitle(R.string.dialog_logout_title)
        builder.setMessage(R.string.dialog_logout_message)
        builder.setPositiveButton(R.string.dialog_logout_btn_positive) { dialog, id ->
            mPresenter.logout()
            returnToAuthActivity()
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.dialog_logout_btn_negative) { dialog, id ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    override fun returnToAuthActivity() {
        val intent = AuthActivityAbs.newIntent(this, authActivityClass)
        // CLEAR_TASK together with NEW_TASK ends this task, so back from the auth screen does not
        // return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Share our application to social networks etc.
     */
    private fun shareLink() {
        // Any failure, such as no app able to handle ACTION_SEND, is logged and the share does
        // nothing.
        try {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            sendIntent.putExtra(Intent.EXTRA_TEXT, mShareLink)
            startActivity(Intent.createChooser(sendIntent, "Share:"))

        } catch (ex: Exception) {
            Timber.e(ex, "shareUrl()")
        }
    }

    /**
     * Open resources page in browser
     */
    internal fun openResources(link: String) {
        // Only ActivityNotFoundException is caught and logged here.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            Timber.e("Bad ad link parsing %s", link)
        }

    }

    /**
     * Reads a PushEvent from the intent extras and opens the screen its category names. A missing
     * bundle, a missing event or an unknown category leaves the current screen unchanged.
     */
    private fun detectMessageAction(intent: Intent?) {
        intent?.extras?.apply {
            val pushEvent = getParcelable<PushEvent>(pushExtraDataKey)
            when (pushEvent?.category) {
                "login" -> {
                }
                "appointment_expired" -> {
                }
                "appointment_week" -> {
                }
                "appointment_tomorrow" -> {
                }
                "doctor_message" -> {
                    // Pushed on top of the initial home content, so back returns to home.
                    mBackstack?.push(DoctorMessageFragmentAbs.newInstance(doctorMessageFragmentClass))
                }
                "inspiration" -> {
                    val extras = pushEvent?.extras
                    // An inspirationId of -1 is treated as having no id, so nothing is pushed.
                    if (extras != null && extras.inspirationId != -1L) {
                        mBackstack?.push(InspirationFragmentAbs.newInstance(inspirationFragmentClass, extras.inspirationId))
                    }
                }
                "post_likes" -> {
                    // Goes through the same path as the bottom menu's community action.
                    onActionCommunity()
                }
                "condition_tracker" -> {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops delivery of bus events to this destroyed activity.
        rxBusDisposable?.dispose()
    }

    //*****************************************************************************************
    //************************************* SUBSCRIBE RX BUS**********************************
    //*****************************************************************************************
    private fun subscribeRxBus() {
        // Only PushEvent values are acted on; any other object on the bus is ignored.
        class SubscribeRxBusObserver : BaseObserver<Any>() {
            override fun onNext(result: Any) {
                result.let {
                    if (result is PushEvent) {
                        registerPushMessageEvenBus(result)
                    }
                }
            }
        }

        // Events are received on the io scheduler and delivered on the main thread, so the toast
        // and the presenter call run on the UI thread.
        rxBusDisposable = rxBus.toObservable()?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(SubscribeRxBusObserver())
    }

    /**
     * Shows the event text, plays the default notification sound, then asks the presenter to check
     * for new replies.
     */
    private fun registerPushMessageEvenBus(event: PushEvent?) {
        toast(event?.text)
        try {
            val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val ringtone = RingtoneManager.getRingtone(applicationContext, ringtoneUri)
            // getRingtone may return null, and playback may fail; either error is caught and
            // logged, so checkNewReplies still runs.
            ringtone.play()
        } catch (e: Exception) {
            Timber.e(e, "play ringtone")
        }
        mPresenter.checkNewReplies()
    }

    //PERMISSIONS
    private var onPermissionsChanged: OnPermissionChanged? = null

    /**
     * Stores the callback, replacing any earlier one, then requests both storage permissions under
     * IO_REQUEST_PERMISSIONS_CODE.
     */
    fun requestPermissionWrite(onPermissionChanged: OnPermissionChanged) {
        onPermissionsChanged = onPermissionChanged
        val permissions = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ActivityCompat.requestPermissions(this, permissions, IO_REQUEST_PERMISSIONS_CODE)
    }

    /**
     * Callback used by requestPermissionWrite; exactly one of these methods runs per result with
     * the matching request code.
     */
    interface OnPermissionChanged {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            IO_REQUEST_PERMISSIONS_CODE -> {
                // Only grantResults[0], the first permission requested, decides. An empty array,
                // which comes from a cancelled request, takes the denied path.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionsChanged?.onPermissionGranted()
                    // The confirmation toast is shown only on the granted path.
                    Toast.makeText(this, R.string.permissions_storage_granted, Toast.LENGTH_SHORT).show()
                } else {
                    onPermissionsChanged?.onPermissionDenied()
                }
            }
        }
    }


}
