/*
 * Abstract insights screen that shows stress, medication, weather and mood summaries from a
 * presenter response, with subclasses supplying the views and a detail section. onCreate reads the
 * from-meds flag and the banner counters from preferences. onViewCreated wires the Done button and
 * asks the presenter for data. The presenter then calls initView, which reveals only the sections
 * that have data. When the screen is opened from medications, a stored visit counter decides
 * whether an ad banner dialog appears, and Done goes back to the home tab instead of popping the
 * back stack.
 */
package com.telrivel.common.ui.insights

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Banner
import com.telrivel.common.model.Medication
import com.telrivel.common.model.MoodInsight
import com.telrivel.common.model.StressLevel
import com.telrivel.common.network.entity.CommonInsightResponse
import com.telrivel.common.network.entity.InsightsWeather
import com.telrivel.common.ui.adbanner.AdBannerDialog
import com.telrivel.common.ui.home.HomeFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.utils.SharedPrefersUtils

import java.util.Locale
import java.util.Random

import javax.inject.Inject

import timber.log.Timber

abstract class InsightsNewFragmentAbs : BaseMvpFragment<InsightsView, InsightsPresenterAbs>(),
    InsightsView {
    @Inject
    lateinit var mPresenter: InsightsPresenterAbs

    @Inject
    lateinit var prefs: SharedPrefersUtils

    /**
     * Set in onCreate from the arguments; it switches on the banner logic, the visit counter and
     * the home-tab behaviour of Done.
     */
    protected var isFromMeds = false
    /**
     * Persisted count of insights visits opened from medications; showAdDialog tests it against
     * bannerFrequency.
     */
    private var showingCount = 0
    /**
     * How many counted visits lie between banner showings; it is overwritten from preferences in
     * onCreate, and zero turns banners off.
     */
    private var bannerFrequency = 4

    /**
     * When false, initBanner still picks a banner but returns before showing it.
     */
    protected abstract val showBannerFromApi: Boolean
    abstract val homeFragmentClass: Class<HomeFragmentAbs>

    // region binds
    // region status stress
    protected abstract val viewStressLevel: View?
    protected abstract val tvHeaderStressLevel: TextView?
    protected abstract val tvBodyStressLevel: TextView?

    // endregion
    // region header medications
    protected abstract val viewMedication: View?
    protected abstract val tvHeaderMedication: TextView?

    // endregion
    // region header temperature
    protected abstract val viewTemperatureLevel: View?
    protected abstract val tvHeaderTemperature: TextView?

    // endregion
    // region header pressure
    protected abstract val viewPressureLevel: View?
    protected abstract val tvHeaderPressureLevel: TextView?

    // endregion
    // region header humidity
    protected abstract val viewHumidityLevel: View?
    protected abstract val tvHeaderHumidityLevel: TextView?

    // endregion
    // region header Mood
    protected abstract val viewMoodValue: View?
    protected abstract val tvHeaderMoodValue: TextView?

    // endregion
    protected abstract val buttonDone: Button?

    // endregion
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListener()
        mPresenter!!.getInsights()
        // The flag is cleared before the dialog is built, so it appears at most once each time the
        // subclass sets it, and only on visits from medications.
        if (showBannerScript && isFromMeds) {
            showBannerScript = false
            val advertDialog = AdvertDialog()
            if (activity?.fragmentManager == null) return
            advertDialog.show(
                activity?.fragmentManager,
                AdvertDialog::class.java.simpleName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained so this instance and its fields survive configuration changes.
        retainInstance = true
        val args = arguments
        isFromMeds = args?.getBoolean(ARG_IS_FROM_MEDS, false) ?: false
        showingCount = prefs!!.getInsightsShowingCount()
        bannerFrequency = prefs!!.insightsBannerFrequency
        // Only visits from medications advance and store the counter: a stored 7 becomes 8, which
        // makes the banner due when the frequency is 4.
        if (isFromMeds) {
            showingCount++
            prefs!!.setInsightsShowingCount(showingCount)
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar stays hidden while this screen is in front and is shown again in onStop.
        mAppActivity!!.hideToolbar()
    }

    override fun onStop() {
        super.onStop()
        mAppActivity!!.showToolbar()
    }

    protected abstract var showBannerScript: Boolean
    private fun initClickListener() {
        buttonDone?.setOnClickListener(View.OnClickListener {
            // From medications, Done resets navigation: it selects bottom tab 0, empties the back
            // stack and puts a fresh home fragment in its place.
            if (isFromMeds) {
                (mAppActivity as MainActivityAbs?)!!.setBottomMenuItem(0)
                mAppActivity!!.mBackstack?.clear()
                mAppActivity!!.mBackstack?.replace(
                    HomeFragmentAbs.newInstance(
                        homeFragmentClass
                    )
                )
                return@OnClickListener
            }
            // Otherwise Done returns to the previous screen, and it falls back to the activity's
            // back handling when there is no back stack.
            if (mAppActivity!!.mBackstack != null) mAppActivity!!.mBackstack!!
                .pop() else activity?.onBackPressed()
        })
    }

    override fun initView(insight: CommonInsightResponse, showFemale: Boolean) {
        // The banner is handled before the symptoms check, so it can still appear when a message
        // takes the place of the insights.
        if (isFromMeds) initBanner(insight.banners)
        // A true result means a message is shown instead, so no section is filled.
        if (checkAndDisplayMessageIfTheApplicationIsStudyingTheSymptoms(insight)) return
        val stressInsight = insight.stressLevel
        val medicationInsights = insight.medication
        val weather = insight.weather
        // Stress needs an average of at least 1, and each section's view is revealed only when its
        // data is present.
        if (stressInsight != null && stressInsight.avgStress >= 1) initStressInsights(stressInsight)
        if (medicationInsights != null) initMedications(medicationInsights)
        if (weather != null) initAllWeather(weather)
        if (insight.mood != null) initMood(insight.mood!!)
        initDetailInsightsView(insight, showFemale)
    }

    protected abstract fun initDetailInsightsView(insight: CommonInsightResponse, showFemale: Boolean)

    /**
     * @return - true is display message else false
     */
    protected abstract fun checkAndDisplayMessageIfTheApplicationIsStudyingTheSymptoms(insight: CommonInsightResponse): Boolean

    private fun initMood(mood: MoodInsight) {
        viewMoodValue?.visibility = View.VISIBLE
        tvHeaderMoodValue?.text = Html.fromHtml(
            String.format(
                getString(R.string.most_common_mood_is),
                mood.name.uppercase(Locale.getDefault()),
                mood.value.toString()
            )
        )
    }

    private fun initAllWeather(weather: InsightsWeather) {
        initWeather(weather.temperatureMessage, viewTemperatureLevel, tvHeaderTemperature)
        initWeather(weather.pressureMessage, viewPressureLevel, tvHeaderPressureLevel)
        initWeather(weather.humidityMessage, viewHumidityLevel, tvHeaderHumidityLevel)
    }

    private fun initWeather(message: String?, baseView: View?, simpleTextView: TextView?) {
        // A null or empty message leaves that section in its default state.
        if (!message.isNullOrEmpty()) {
            baseView?.visibility = View.VISIBLE
            simpleTextView?.text = mPresenter!!.getTextOfWeather(message)
        }
    }

    private fun initMedications(medicationAffectEntity: Medication) {
        // A null efficiency counts as 0, so a medicine is shown only when it has a name and a
        // positive efficiency.
        if (!TextUtils.isEmpty(medicationAffectEntity.name) && (medicationAffectEntity.efficiency
                ?: 0) > 0
        ) {
            viewMedication?.visibility = View.VISIBLE
            tvHeaderMedication?.text = Html.fromHtml(
                String.format(
                    getString(R.string.your_most_effective_as_needed_medicine_is),
                    medicationAffectEntity.name,
                    medicationAffectEntity.efficiency.toString()
                )
            )
        }
    }

    /**
     * Success init StressInsights
     */
    private fun initStressInsights(stressInsight: StressLevel) {
        viewStressLevel?.visibility = View.VISIBLE
        val avgStress = stressInsight.avgStress
        val avgStressBefore = stressInsight.avgStressBefore
        // The caller passes only averages of at least 1, so the header branch is the one taken
        // here.
        if (stressInsight.avgStress >= 1) tvHeaderStressLevel?.text = Html.fromHtml(
            String.format(
                getString(R.string.your_average_stress_n),
                stressInsight.avgStress.toInt()
            )
        ) else tvBodyStressLevel?.text = getString(R.string.you_dont_have_stress_stats)
        val result: Double
        var format = ""
        // The change is taken relative to the smaller average. An average of 6 against 4 before
        // gives 6/4*100-100 = 50 more, and 3 against 4 gives 4/3*100-100 ≈ 33 less. A zero divisor
        // gives 0 instead of a division.
        if (avgStress > avgStressBefore) {
            result =
                if (avgStressBefore != 0.0) avgStress / avgStressBefore * 100 - 100 else 0.0
            format = getString(R.string.this_is_n_more)
        } else {
            result =
                if (avgStress != 0.0) avgStressBefore / avgStress * 100 - 100 else 0.0
            format = getString(R.string.this_is_n_less)
        }
        // Equal averages go through the else branch above with result 0, so this text is set and
        // then hidden by the next check.
        if (avgStress == avgStressBefore) tvBodyStressLevel?.setText(R.string.the_same_for_30_days) else tvBodyStressLevel?.text =
            Html.fromHtml(String.format(format, result.toInt()))
        // Any zero result hides the body, and that includes the case where the earlier average was
        // 0.
        if (result == 0.0) tvBodyStressLevel?.visibility = View.GONE else tvBodyStressLevel?.visibility =
            View.VISIBLE
    }

    /**
     * Init banner from server response
     */
    private fun initBanner(bannerModel: List<Banner?>?) {
        // A frequency of 0 returns here, which also keeps showAdDialog from taking a remainder by
        // zero.
        if (bannerModel.isNullOrEmpty() || bannerFrequency == 0) return
        bannerModel.filterNotNull()
        val bannersRes = bannerModel
        var index = Random().nextInt(bannersRes.size) //on 0 to bannersIds.size-1
        if (index >= bannersRes.size || index < 0) index = 0
        val banner = bannersRes[index]
        // A null entry at the random index, or showBannerFromApi being false, ends the method
        // without a dialog.
        if (banner == null || !showBannerFromApi) return
        showAdDialog(showingCount, bannerFrequency, banner)
    }

    /**
     * Show ad dialog every bannerFrequency-th time
     */
    private fun showAdDialog(showingCount: Int, bannerFrequency: Int, banner: Banner) {
        val adBannerDialog = AdBannerDialog.newInstance(banner)
        // The dialog appears on every bannerFrequency-th counted visit: with a frequency of 4 it
        // shows at counts 4 and 8 but not at 5.
        val needShow = showingCount % bannerFrequency == 0
        if (!adBannerDialog.isAdded && needShow) adBannerDialog.show(
            activity?.fragmentManager,
            AdBannerDialog::class.java.simpleName
        )
    }

    companion object {
        protected const val ARG_IS_FROM_MEDS = "is_from_meds"
        /**
         * Builds the subclass through its public no-argument constructor and returns null if that
         * fails. It then stores the from-meds flag in the arguments that onCreate reads.
         */
        fun <T : InsightsNewFragmentAbs?> newInstance(
            clazz: Class<T>,
            isFromMeds: Boolean = false
        ): T? {
            var fragment: T? = null
            try {
                val constructor = clazz.getConstructor()
                fragment = constructor.newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return null
            }
            try {
                val bundle = Bundle()
                bundle.putBoolean(ARG_IS_FROM_MEDS, isFromMeds)
                fragment?.arguments = bundle
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return fragment
        }
    }
}
