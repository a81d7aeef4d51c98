/*
 * Drives a home screen that a presenter fills through view callbacks: it shows today's top-pick
 * card, a doctor-message badge, the average stress value and rotating banners, and sends taps to
 * other screens through the host activity's back stack. initTodayView is the main entry. It picks
 * one card from today's data and stores the card's kind in mCurrentTopPickType, which
 * onCustomPickClicked later reads to decide where a tap goes. Banners rotate in a loop: each
 * loaded image starts a BannerThread that sleeps for that banner's duration and then posts to
 * mHandlerBanners, whose callback shows the next banner. Subclasses supply the views, resource
 * ids, target fragment classes and the menu and default-pick actions.
 */
package com.telrivel.common.ui.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.Spanned
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Banner
import com.telrivel.common.model.BannerType
import com.telrivel.common.model.StressLevel
import com.telrivel.common.model.Today
import com.telrivel.common.model.TopPick
import com.telrivel.common.model.TopPickData
import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.news.NewsFragmentAbs
import com.telrivel.common.ui.survey.SurveyFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils

import javax.inject.Inject

import timber.log.Timber

abstract class HomeFragmentAbs : BaseMvpFragment<HomeViewCommon, HomePresenterCommon>(), HomeViewCommon {

    /**
     * Injected before use and handed back from createPresenter, so injection has to finish before
     * the base class asks for the presenter.
     */
    @Inject
    lateinit var mPresenter: HomePresenterCommon
    /**
     * Set only in onCreateOptionsMenu, so initNotesIndicate changes nothing until the menu has
     * been inflated.
     */
    private var mNotesButton: MenuItem? = null
    /**
     * Stays null until initTodayView receives at least one small banner; BannerThread checks it
     * before and after sleeping and posts nothing while it is null.
     */
    private var mHandlerBanners: Handler? = null
    private lateinit var cpAnimationOpen: Animation
    private var mTopPickData: TopPickData? = null
    /**
     * Marks a registration dialog that was asked for while no activity was attached, so onCreate
     * can show it later.
     */
    private var isShowReg = false
    /**
     * Read from shared preferences once in onCreate; weatherPermissionsDenied shows its dialog
     * only while this is true.
     */
    private var isShownLocationAlertDialog = true
    /**
     * One of "inspiration", "survey", "appointment" or "custom_top_pick", or null before any today
     * data arrives; onCustomPickClicked sends any value other than the first three to
     * onDefaultTopPickClick.
     */
    private var mCurrentTopPickType: String? = null
    protected abstract val ivBanner: ImageView?
    protected abstract val conversationPick: ViewGroup?
    protected abstract val ivCustomPick: ImageView?
    protected abstract val customPickStringId: Int
    protected abstract val customPickIconId: Int
    protected abstract val newPick: ViewGroup?
    protected abstract fun getIvDoctorMessageBadge(): ImageView?
    protected abstract val tvCustomPick: TextView?
    protected abstract val title: Spanned
    protected abstract val seekStress: SeekBar?
    protected abstract val tvAvgStress: TextView?
    protected abstract val mCustomPick: LinearLayout?
    protected abstract val llClearStress: LinearLayout?
    protected abstract val doctorMessagePick: ViewGroup?
    abstract fun getNewsFragmentClass(): Class<out NewsFragmentAbs>
    abstract fun getEditProfileFragmentClass(): Class<out EditProfileFragmentAbs>
    abstract fun getSurveyFragmentClass(): Class<out SurveyFragmentAbs>
    abstract fun getDoctorMessageFragmentClass(): Class<out DoctorMessageFragmentAbs>
    abstract fun getInspirationMessagesFragmentClass(): Class<out InspirationMessagesFragmentAbs>
    override fun createPresenter(): HomePresenterCommon {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Keeps this instance, together with fields such as isShowReg and the banner handler,
        // across configuration changes.
        retainInstance = true
        isShownLocationAlertDialog = SharedPrefersUtils(context!!).getIsShowLocationDeniedAlert()
        cpAnimationOpen = AnimationUtils.loadAnimation(activity, R.anim.custom_pick_open)
        // Shows a registration dialog that was requested earlier, before an activity was attached.
        if (isShowReg) showRegDialog()
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun requestTurnOnGps() {
        presenter.requestTurnOnGps(requireActivity())
    }

    /**
     * Needs an attached activity for the dialog; without one it only sets the flag, and onCreate
     * checks that flag later.
     */
    fun showRegDialog() {
        if (activity != null) {
            DialogManager(activity!!).showInfoDialog(R.string.congratulations, R.string.you_successfully_registered)
            isShowReg = false
        } else isShowReg = true
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for today's notes first, then wires the taps, so presenter callbacks can arrive
        // before the listeners exist.
        mPresenter.getNotesForToday()
        initClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to the presenter with resultCode first and requestCode second, the
        // order that presenter method declares.
        presenter.handleGpsTurnOnRequestIntentResult(resultCode, requestCode)
    }

    private fun initClickListeners() {
        newPick?.setOnClickListener {
            // The menu-button and bottom-menu calls exist only on MainActivityAbs, so other host
            // activities just get the pushed fragment.
            if (mAppActivity is MainActivityAbs) {
                (mAppActivity as MainActivityAbs).disableMenuButtons()
            }
            mAppActivity.mBackstack?.push(NewsFragmentAbs.newInstance(getNewsFragmentClass()))
        }
        doctorMessagePick?.setOnClickListener {
            if (mAppActivity is MainActivityAbs) {
                (mAppActivity as MainActivityAbs).disableMenuButtons()
            }
            mAppActivity.mBackstack?.push(DoctorMessageFragmentAbs.newInstance(getDoctorMessageFragmentClass()))
        }
        conversationPick?.setOnClickListener {
            if (mAppActivity is MainActivityAbs) {
                (mAppActivity as MainActivityAbs).setBottomMenuItem(3)
            }
        }
        mCustomPick?.setOnClickListener { onCustomPickClicked() }
        seekStress?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // The stress value goes to the presenter only when the drag ends, so each gesture
            // sends one value and not every step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    mPresenter.onStressChanged(seekBar.progress)
                }
            }
        })
        llClearStress?.setOnClickListener { presenter.clearStress() }
    }

    override fun initNotesIndicate(hasNotes: Boolean) {
        mNotesButton?.setIcon(if (hasNotes) R.drawable.ic_notes_marked else R.drawable.ic_notes)
    }

    /**
     * The priority order for the card is: an unread inspiration first, otherwise the first open
     * top pick. Badge, stress and banner updates run in both cases, and a null today leaves the
     * screen as it was.
     */
    override fun initTodayView(today: Today?) {
        if (today == null) return

        if (today.hasUnreadInspiration) {
            tvCustomPick?.setText(R.string.inspiration)
            ivCustomPick?.setImageResource(R.drawable.ic_inspiration)
            mCurrentTopPickType = "inspiration"
            showCustomPick()
        } else {
            initTopPicksView(today.topPicks)
        }
        today.hasDoctorMessage()
        if (today.hasDoctorMessageToday) {
            getIvDoctorMessageBadge()?.visibility = View.VISIBLE
        } else {
            getIvDoctorMessageBadge()?.visibility = View.GONE
        }
        initStressLevelView(today.stressLevel)

        // Keeps only SMALL banners, sorted by ascending priority. For example, priorities 3, 1 and
        // 2 are shown in the order 1, 2, 3.
        val banners: List<Banner?>? = today.banners?.filter{it.type == BannerType.SMALL}?.sortedBy { it.priority }
        if (!banners.isNullOrEmpty()) {
            initBannersHandler(banners)
            // Shows the first banner at once. Its load completion starts the BannerThread that
            // keeps the rotation going through the handler.
            showBanner(banners[0])
        }
    }

    /**
     * An empty or null list sets the subclass's default text and icon and the "custom_top_pick"
     * kind but does not call showCustomPick.
     */
    private fun initTopPicksView(topPicks: List<TopPick?>?) {
        if (!topPicks.isNullOrEmpty()) {
            parseTopPicks(topPicks)
        } else {
            tvCustomPick?.setText(customPickStringId)
            ivCustomPick?.setImageResource(customPickIconId)
            mCurrentTopPickType = "custom_top_pick"
        }
    }

    /**
     * Picks are checked in list order. A survey or appointment pick that is not done and has a
     * type fills the card and returns at once. For every other entry the loop resets the card to
     * the subclass default, so when no pick matches, the default card is shown by the final
     * showCustomPick.
     */
    private fun parseTopPicks(topPicks: List<TopPick?>) {
        for (topPick in topPicks) {
            if (topPick != null && !topPick.isDone && topPick.type != null) {
                Timber.d("Top pick type %s", topPick.type)
                when (topPick.type) {
                    "survey" -> {
                        tvCustomPick?.setText(R.string.quick_survey)
                        ivCustomPick?.setImageResource(R.drawable.ic_survey)
                        // Stored for the tap handler, which opens a survey only when this data is
                        // present.
                        mTopPickData = topPick.topPickData
                        mCurrentTopPickType = "survey"
                        showCustomPick()
                        return
                    }
                    "appointment" -> {
                        val text = topPick.message
                        if (text.isNullOrEmpty()) {
                            tvCustomPick?.setText(R.string.outdated_appointment)
                        } else {
                            // The pick's own message wins; the string resource is used only when
                            // the message is null or empty.
                            tvCustomPick?.text = text ?: getString(R.string.outdated_appointment)
                        }
                        ivCustomPick?.setImageResource(R.drawable.ic_update_headache)
                        if (mAppActivity is MainActivityAbs) {
                            (mAppActivity as MainActivityAbs).showProfileBadge(true)
                        }
                        mCurrentTopPickType = "appointment"
                        showCustomPick()
                        return

                    }
                    else -> showCustomPick()
                }
            }
            tvCustomPick?.setText(customPickStringId)
            ivCustomPick?.setImageResource(customPickIconId)
            mCurrentTopPickType = "custom_top_pick"
        }
        showCustomPick()
    }

    /**
     * Routes a tap by the kind stored when the card was filled. Inspiration and survey push a new
     * fragment, while appointment switches the bottom menu to item 1 and replaces the top of the
     * back stack with the profile editor.
     */
    private fun onCustomPickClicked() {
        when (mCurrentTopPickType) {
            "inspiration" -> {
                (mAppActivity as MainActivityAbs).disableMenuButtons()
                mAppActivity.mBackstack?.push(InspirationMessagesFragmentAbs.newInstance(getInspirationMessagesFragmentClass()))
            }
            "survey" -> if (mTopPickData != null) {
                (mAppActivity as MainActivityAbs).disableMenuButtons()
                mAppActivity.mBackstack?.push(SurveyFragmentAbs.newInstance(getSurveyFragmentClass(), mTopPickData!!))
            }
            "appointment" -> {
                (mAppActivity as MainActivityAbs).setBottomMenuItem(1)
                (mAppActivity as MainActivityAbs).disableMenuButtons()
                mAppActivity.mBackstack?.replace(EditProfileFragmentAbs.newInstance(getEditProfileFragmentClass()))
            }
            else -> onDefaultTopPickClick()
        }
    }

    /**
     * A missing stress level shows "0"; otherwise BaseUtils formats the average value.
     */
    override fun initStressLevelView(stressLevel: StressLevel?) {
        if (stressLevel == null) {
            tvAvgStress?.text = 0.toString()
        } else {
            tvAvgStress?.text = BaseUtils.formatDecimal(stressLevel.avgStress)
        }
    }

    override fun clearStressView() {
        tvAvgStress?.text = "0.0"
        seekStress?.progress = 0
    }

    override fun updateStressSeekProgress(stress: Int) {
        // Values outside 0 to 10 are ignored. For example, 11 leaves the bar as it was, while 10
        // moves it to the end.
        if (stress in 0..10) {
            seekStress?.progress = stress
        }
    }

    /**
     * Does nothing when the fragment is not visible, which also stops the rotation, because each
     * next BannerThread is started only by a finished load here. An image loads only when both
     * base URL and path are non-empty, joined as base + "/" + path.
     */
    override fun showBanner(banner: Banner?) {
        if (banner == null || !isVisible) return
        val imageUrl = banner.baseUrl
        val imagePath = banner.path
        val link = banner.link
        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(imagePath)) {
            val mUrlImage = "$imageUrl/$imagePath"
            // Any URL that contains ".gif" anywhere goes through Glide's GIF decoder; everything
            // else loads as a plain drawable.
            if (mUrlImage.contains(".gif")) {
                val bannerView = ivBanner
                if (bannerView != null) {
                    Glide.with(this)
                        .asGif()
                        .load(mUrlImage)
                        .listener(object : RequestListener<GifDrawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<GifDrawable?>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide handle the failure as usual. No
                                // BannerThread starts in that case, so the rotation waits until
                                // showBanner is called again.
                                return false
                            }

                            override fun onResourceReady(
                                resource: GifDrawable?, model: Any?, target: Target<GifDrawable?>?,
                                dataSource: DataSource?, isFirstResource: Boolean
                            ): Boolean {
                                ivBanner?.visibility = View.VISIBLE
                                BannerThread(banner.duration).start()
                                // Returning false lets Glide still put the GIF into bannerView,
                                // after this callback makes the view visible and starts the timer.
                                return false
                            }
                        })
                        .into(bannerView)
                }
            } else {
                Glide.with(this)
                    .asDrawable()
                    .load(mUrlImage)
                    .into(object : BaseTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            ivBanner?.visibility = View.VISIBLE
                            ivBanner?.setImageDrawable(resource)
                            // This custom target sets the drawable itself, since Glide does not
                            // manage the view here.
                            BannerThread(banner.duration).start()
                        }

                        override fun getSize(cb: SizeReadyCallback) {
                            // Reports a fixed size, so Glide decodes the drawable at 640 by 100
                            // pixels whatever the view's size.
                            cb.onSizeReady(640, 100)
                        }

                        override fun removeCallback(cb: SizeReadyCallback) {}
                    })
            }
        }
        // The click listener is added only for a valid URL. An invalid link does not clear a
        // listener left by an earlier banner.
        if (URLUtil.isValidUrl(link)) {
            ivBanner?.setOnClickListener {
                try {
                    // If no app can open the link, the tap only writes a log entry.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: ActivityNotFoundException) {
                    Timber.e("Bad ad link parsing %s", link)
                }
            }
        }
    }

    override fun weatherPermissionsDenied() {
        if (isShownLocationAlertDialog) {
            activity?.let {
                DialogManager(it).showPermissionsAskingDialog(R.string.permissions_location_disable)
            }
        }
    }

    /**
     * Each call builds a new handler whose callback keeps its own position in the list it was
     * given, starting at 0.
     */
    private fun initBannersHandler(banners: List<Banner?>?) {
        if (banners.isNullOrEmpty()) return
        mHandlerBanners = Handler(object : Handler.Callback {
            private var currentPosition = 0
            override fun handleMessage(message: Message): Boolean {
                when (message.what) {
                    HANDLER_CHANGE_BANNER -> {
                        if (currentPosition <= banners.size - 1 && !banners.isEmpty()) {
                            val banner = banners[currentPosition]
                            if (isVisible) {
                                showBanner(banner)
                            }
                        }
                        // Moves the position forward and wraps after the last entry. With 3
                        // banners it goes 0, 1, 2, 0.
                        if (currentPosition >= banners.size - 1) {
                            currentPosition = 0
                        } else {
                            currentPosition++
                        }
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * Runs on its own thread so the wait for the banner's duration does not block the UI. The
     * duration is in seconds; for example, 5 gives a 5000 ms sleep before the change message is
     * posted.
     */
    inner class BannerThread(private val sleepSeconds: Int) : Thread() {
        override fun run() {
            super.run()
            try {
                if (mHandlerBanners != null) {
                    sleep((sleepSeconds * 1000).toLong())
                    // The handler is checked again after the sleep because it may have changed
                    // while the thread waited.
                    if (mHandlerBanners != null) mHandlerBanners!!.sendEmptyMessage(HANDLER_CHANGE_BANNER)
                }
            } catch (e: InterruptedException) {
                Timber.e(e.message)
            }
        }
    }

    private fun showCustomPick() {
        mCustomPick?.visibility = View.VISIBLE
        mCustomPick?.startAnimation(cpAnimationOpen)
    }

    /**
     * Opens this app's system details page as a new task that leaves no history and stays out of
     * the recent-apps list.
     */
    protected fun showSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + activity?.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity?.startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
        mNotesButton = menu.findItem(R.id.action_notes)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_notes) {
            onMenuNote()
            return true
        } else if (id == R.id.action_notes_title) {
            onMenuNote()
            return true
        } else if (id == R.id.action_calendar) {
            onMenuCalendar()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    abstract fun onMenuNote()
    abstract fun onMenuCalendar()

    abstract fun onDefaultTopPickClick()

    companion object {

        private const val HANDLER_CHANGE_BANNER = 1001

        // Builds a fragment through the class's public no-argument constructor. Any failure, for
        // example a missing constructor, is logged and null is returned.
        fun <T: HomeFragmentAbs?> newInstance(clazz: Class<T>): T? {
            var fragment: T? = null
            try {
                val constructor = clazz.getConstructor()
                fragment = constructor.newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return fragment
        }
    }
}
