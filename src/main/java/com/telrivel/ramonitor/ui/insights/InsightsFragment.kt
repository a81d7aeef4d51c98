/*
 * Sets up this app's insights screen: it inflates the layout, gives each reused card its icon and
 * title, and hands those cards to the shared base fragment through overridden view getters. The
 * presenter comes from dependency injection in injectPresenter and is returned by createPresenter.
 * Each response arrives as CommonInsightResponse and is cast to this app's InsightResponse. One
 * handler decides between the empty-state message and the main content. The other fills the
 * joint-symptom card with a count and a percentage change, and may show the menstruation card. The
 * isFromMeds flag switches both the title and the empty-state wording.
 */
package com.telrivel.ramonitor.ui.insights

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.telrivel.common.network.entity.CommonInsightResponse
import com.telrivel.common.ui.home.HomeFragmentAbs
import com.telrivel.common.ui.insights.InsightsNewFragmentAbs
import com.telrivel.common.ui.insights.InsightsPresenterAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.insights.InsightsModule
import com.telrivel.ramonitor.network.entity.InsightResponse
import com.telrivel.ramonitor.ui.home.HomeFragment

class InsightsFragment : InsightsNewFragmentAbs() {

    override val showBannerFromApi: Boolean
        get() = true

    /**
     * Because of type erasure this cast is not checked at runtime, so it cannot fail here; it only
     * changes the generic type the base class sees.
     */
    @Suppress("UNCHECKED_CAST")
    override val homeFragmentClass: Class<HomeFragmentAbs>
        get() = HomeFragment::class.java as Class<HomeFragmentAbs>

    // Always off for this app; writes are ignored
    override var showBannerScript: Boolean
        get() = false
        set(value) {}

    /**
     * These getters look up views again on every read through requireView, so reading them before
     * onCreateView returns a view, or after the view is destroyed, throws IllegalStateException.
     */
    override val buttonDone: Button
        get() = requireView().findViewById(R.id.btnDone)

    override val viewStressLevel: View get() = requireView().findViewById(R.id.viewStress)
    /**
     * Every card uses the same child ids (tvHeader, tvBody), so the lookup first finds the card
     * and then searches inside it; the null-safe call gives null instead of throwing if the card
     * is missing.
     */
    override val tvHeaderStressLevel: TextView? get() =
        requireView().findViewById<View>(R.id.viewStress)?.findViewById(R.id.tvHeader)

    override val tvBodyStressLevel: TextView? get() =
        requireView().findViewById<View>(R.id.viewStress)?.findViewById(R.id.tvBody)

    override val viewMedication: View get() = requireView().findViewById(R.id.viewMedications)
    override val tvHeaderMedication: TextView? get() =
        requireView().findViewById<View>(R.id.viewMedications)?.findViewById(R.id.tvHeader)

    override val viewTemperatureLevel: View get() = requireView().findViewById(R.id.viewTemperature)
    override val tvHeaderTemperature: TextView? get() =
        requireView().findViewById<View>(R.id.viewTemperature)?.findViewById(R.id.tvHeader)

    override val viewHumidityLevel: View get() = requireView().findViewById(R.id.viewHumidity)
    override val tvHeaderHumidityLevel: TextView? get() =
        requireView().findViewById<View>(R.id.viewHumidity)?.findViewById(R.id.tvHeader)

    override val viewPressureLevel: View get() = requireView().findViewById(R.id.viewPressure)
    override val tvHeaderPressureLevel: TextView? get() =
        requireView().findViewById<View>(R.id.viewPressure)?.findViewById(R.id.tvHeader)

    override val viewMoodValue: View get() = requireView().findViewById(R.id.viewMood)
    override val tvHeaderMoodValue: TextView? get() =
        requireView().findViewById<View>(R.id.viewMood)?.findViewById(R.id.tvHeader)

    /**
     * Builds a subcomponent with InsightsModule and injects this fragment, which is what fills
     * mPresenter.
     */
    override fun injectPresenter() = RmApplication.appComponent.plus(InsightsModule()).injectFragment(this)

    /**
     * This cast relies on injectPresenter having already set mPresenter to an InsightsPresenter;
     * otherwise it throws.
     */
    override fun createPresenter(): InsightsPresenterAbs = mPresenter as InsightsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_insights, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stress card's body text stays visible because the base class writes to it through
        // tvBodyStressLevel; the medication and menstruation cards hide their body.
        requireView().findViewById<View>(R.id.viewStress)?.findViewById<ImageView>(R.id.ivMain)?.setImageResource(R.drawable.ic_stress)
        requireView().findViewById<View>(R.id.viewStress)?.findViewById<TextView>(R.id.tvMain)?.text = getString(R.string.stress_level)

        requireView().findViewById<View>(R.id.viewMedications)?.findViewById<ImageView>(R.id.ivMain)?.setImageResource(R.drawable.ic_medication_minus)
        requireView().findViewById<View>(R.id.viewMedications)?.findViewById<TextView>(R.id.tvMain)?.text = getString(R.string.medications_you_took)
        requireView().findViewById<View>(R.id.viewMedications)?.findViewById<TextView>(R.id.tvBody)?.visibility = View.GONE

        // The menstruation card is only labelled here; initDetailInsightsView makes it visible
        // when there is a message and showFemale is true.
        requireView().findViewById<View>(R.id.viewMenstruationPeriod)?.findViewById<ImageView>(R.id.ivMain)?.setImageResource(R.drawable.ic_menstrual_period)
        requireView().findViewById<View>(R.id.viewMenstruationPeriod)?.findViewById<TextView>(R.id.tvMain)?.text = getString(R.string.menstrual_period)
        requireView().findViewById<View>(R.id.viewMenstruationPeriod)?.findViewById<TextView>(R.id.tvBody)?.visibility = View.GONE

        initWeatherView(requireView().findViewById(R.id.viewHumidity), R.drawable.insights_humidity, R.string.humidity)
        initWeatherView(requireView().findViewById(R.id.viewPressure), R.drawable.insights_pressure, R.string.pressure)
        initWeatherView(requireView().findViewById(R.id.viewTemperature), R.drawable.insights_temperature, R.string.temperature)

        requireView().findViewById<View>(R.id.viewMood)?.findViewById<ImageView>(R.id.ivMain)?.setImageResource(R.drawable.anxious)
        requireView().findViewById<View>(R.id.viewMood)?.findViewById<TextView>(R.id.tvMain)?.text = getString(R.string.mood)
        if(isFromMeds) {
            requireView().findViewById<TextView>(R.id.tvTitle).setText(R.string.your_symptoms_have_been_recorded)
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).setText(R.string.ra_monitor_insights)
        }
    }

    /**
     * Every lookup is null-safe, so a missing weather card or child view is skipped silently.
     */
    private fun initWeatherView(view: View?, Image: Int, title: Int) {
        view?.findViewById<ImageView?>(R.id.ivMain)?.setImageResource(Image)
        view?.findViewById<TextView?>(R.id.tvMain)?.text = getString(title)
        view?.findViewById<TextView?>(R.id.tvBody)?.visibility = View.GONE
    }

    /**
     * Returns true and shows the message when the earlier count is null or not above zero. For
     * example, countBefore 0.0 hides mainContainer, while 3.0 shows it and returns false.
     */
    override fun checkAndDisplayMessageIfTheApplicationIsStudyingTheSymptoms(insight: CommonInsightResponse): Boolean {
        return if (((insight as InsightResponse).insightsRheumatoid?.countBefore ?: 0.0) > 0.0) {
            requireView().findViewById<TextView>(R.id.tvAppIsStudy).visibility = View.GONE
            requireView().findViewById<ScrollView>(R.id.mainContainer).visibility = View.VISIBLE
            false
        } else {
            requireView().findViewById<ScrollView>(R.id.mainContainer).visibility = View.GONE
            if(isFromMeds) {
                requireView().findViewById<TextView>(R.id.tvAppIsStudy).setText(R.string.insights_empty_stats_recorded)
            } else {
                requireView().findViewById<TextView>(R.id.tvAppIsStudy).setText(R.string.insights_empty_stats)
            }
            requireView().findViewById<TextView>(R.id.tvAppIsStudy).visibility = View.VISIBLE
            true
        }
    }

    override fun initDetailInsightsView(insight: CommonInsightResponse, showFemale: Boolean) {
        // The symptoms card is only ever made visible here and never hidden, so a null
        // insightsRheumatoid leaves it in its layout state.
        if ((insight as InsightResponse).insightsRheumatoid != null) requireView().findViewById<View>(R.id.viewSymptoms)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.viewSymptoms)
            ?.findViewById<TextView>(R.id.tvMain)?.text = getString(R.string.joint_symptoms)
        // Null counts are treated as 0.0, so a missing block gives the same result as zero
        // symptoms.
        val value = insight.insightsRheumatoid?.count ?: 0.0
        val valueBefore = insight.insightsRheumatoid?.countBefore ?: 0.0
        var percentage: Int
        val stringPercent: String
        // Example: value 6 and valueBefore 4 give 150 - 100 = 50 "more". Value 3 and valueBefore 4
        // give 75 - 100 = -25, which becomes 25 "less". toInt truncates, so 7 against 3 gives 233
        // - 100 = 133.
        if (value > valueBefore) {
            percentage = if (valueBefore != 0.0) (value / valueBefore * 100).toInt() - 100 else 0
            stringPercent = getString(R.string.this_is_n_more)
        } else {
            percentage = if (valueBefore != 0.0) (value / valueBefore * 100).toInt() else (value * 100).toInt()
            percentage -= 100
            stringPercent = getString(R.string.this_is_n_less)
        }
        // The sign is dropped because the direction is already in the chosen string, which
        // receives a positive number.
        if (percentage < 0) percentage *= -1
        requireView().findViewById<View>(R.id.viewSymptoms)
            ?.findViewById<TextView>(R.id.tvHeader)?.let {
            // The count is truncated to an Int and formatted into a resource string that is parsed
            // as HTML markup.
            it.text = Html.fromHtml(String.format(getString(R.string.you_had_n_symptoms), value.toInt()))
        }
        if (value != valueBefore && percentage != 0) {
            requireView().findViewById<View>(R.id.viewSymptoms)
                ?.findViewById<TextView>(R.id.tvBody)?.let {
                it.text = Html.fromHtml(String.format(stringPercent, percentage))
            }

        } else {
            requireView().findViewById<View>(R.id.viewSymptoms)?.findViewById<TextView>(R.id.tvBody)?.setText(R.string.the_same_for_30_days)
        }
        insight.insightsRheumatoid?.apply {
            // Both a non-empty message and showFemale are needed; the card is never hidden again
            // here.
            if (!menstruationMessage.isNullOrEmpty() && showFemale) {
                requireView().findViewById<View>(R.id.viewMenstruationPeriod)?.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.viewMenstruationPeriod)
                    ?.findViewById<TextView>(R.id.tvHeader)?.text = menstruationMessage
            }
        }
    }
}
