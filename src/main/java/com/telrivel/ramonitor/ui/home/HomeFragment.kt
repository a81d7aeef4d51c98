/*
 * Runs the home screen: it supplies the shared home base class with this layout's views, resource
 * ids and concrete screen classes, then forwards taps to the presenter. The presenter answers
 * through the HomeView callbacks, which push the next screen onto the activity's backstack or fill
 * in counters, mood and weather. onViewCreated sets the selector labels and images, wires the
 * listeners and asks a HomePresenter for symptoms. The results come back through initCounterView,
 * initializeMoodLevel and initWeatherView. Every view lookup goes through requireView, so these
 * members only work while the fragment's view exists.
 */
package com.telrivel.ramonitor.ui.home

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.Medication
import com.telrivel.common.model.WeatherTab
import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs
import com.telrivel.common.ui.home.HomeFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.mood.MoodFragmentAbs
import com.telrivel.common.ui.news.NewsFragmentAbs
import com.telrivel.common.ui.notespart.NotesPartFragmentAbs
import com.telrivel.common.ui.survey.SurveyFragmentAbs
import com.telrivel.common.ui.weather.WeatherFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.view.HomeSelectorView
import com.telrivel.common.view.WeatherView
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.home.HomeModule
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsFragment
import com.telrivel.ramonitor.ui.doctormessage.DoctorMessageFragment
import com.telrivel.ramonitor.ui.editprofile.EditProfileFragment
import com.telrivel.ramonitor.ui.entermedications.EnterMedicationsFragment
import com.telrivel.ramonitor.ui.inspiration.InspirationMessagesFragment
import com.telrivel.ramonitor.ui.jointtrouble.JointTroubleFragment
import com.telrivel.ramonitor.ui.main.MainActivity
import com.telrivel.ramonitor.ui.mood.MoodFragment
import com.telrivel.ramonitor.ui.news.NewsFragment
import com.telrivel.ramonitor.ui.notespart.NotesPartFragment
import com.telrivel.ramonitor.ui.survey.SurveyFragment
import com.telrivel.ramonitor.ui.symptomforday.SymptomForDayFragment
import com.telrivel.ramonitor.ui.weather.WeatherFragment
import org.joda.time.DateTime

class HomeFragment : HomeFragmentAbs(), HomeView {

    /**
     * These getters search the view tree again on every read instead of caching the result. They
     * throw if read before onCreateView has returned or after the view is destroyed.
     */
    override val doctorMessagePick: ViewGroup get() = requireView().findViewById(R.id.ll_doctor_message)

    override val newPick: ViewGroup get() = requireView().findViewById(R.id.ll_news)

    override val conversationPick: ViewGroup get() = requireView().findViewById(R.id.ll_conversation)

    /**
     * All three stress controls are null here. Unlike the other views, they are never looked up in
     * fragment_home.
     */
    override val llClearStress: LinearLayout? get() = null
    override val seekStress: SeekBar? get() = null
    override val tvAvgStress: TextView? get() = null

    /**
     * The badge is found afresh on each call, like the property-style views above.
     */
    override fun getIvDoctorMessageBadge(): ImageView =
        requireView().findViewById(R.id.iv_doctor_message_badge)

    override val mCustomPick: LinearLayout get() = requireView().findViewById(R.id.ll_custom_pick)

    override val ivBanner: ImageView get() = requireView().findViewById(R.id.iv_banner)

    /**
     * These are plain resource ids, label then icon, that the base class uses to fill tvCustomPick
     * and ivCustomPick.
     */
    override val customPickStringId: Int get() = R.string.update_tracker

    override val customPickIconId: Int get() = R.drawable.ic_appointment

    override val tvCustomPick: TextView get() = requireView().findViewById(R.id.tv_custom_pick)

    override val ivCustomPick: ImageView get() = requireView().findViewById(R.id.iv_custom_pick)

    /**
     * Each class getter hands the common base the concrete type from this app behind its abstract
     * screen type.
     */
    override fun getSurveyFragmentClass(): Class<out SurveyFragmentAbs> = SurveyFragment::class.java

    override fun getEditProfileFragmentClass(): Class<out EditProfileFragmentAbs> =
        EditProfileFragment::class.java

    override fun getNewsFragmentClass(): Class<out NewsFragmentAbs> = NewsFragment::class.java

    override fun getDoctorMessageFragmentClass(): Class<out DoctorMessageFragmentAbs> =
        DoctorMessageFragment::class.java

    override fun getInspirationMessagesFragmentClass(): Class<out InspirationMessagesFragmentAbs> =
        InspirationMessagesFragment::class.java

    /**
     * The title is rebuilt on every read. home_title_small_s is formatted with text derived from
     * the current time and then parsed as HTML into a Spanned, so markup in the resource string
     * becomes styling.
     */
    override val title: Spanned get() = Html.fromHtml(
        String.format(
            getString(R.string.home_title_small_s),
            BaseUtils.getHomeTitleFromDate(DateTime.now())
        )
    )

    /**
     * Extends the app-wide component with a HomeModule bound to the hosting activity and injects
     * this fragment's fields. requireActivity throws if the fragment is not attached.
     */
    override fun injectPresenter() {
        RmApplication.appComponent
            .plus(HomeModule(requireActivity() as Activity))
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment would receive no options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each step looks selectorView up again. The safe call means a missing view silently skips
        // that step and does not crash.
        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setTextToFirstSelectorButton(R.string.recordn_symptoms)
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setTextToSecondSelectorButton(R.string.ability_to_nfunctions)
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setTextToThirdSelectorButton(R.string.record_nmedication)
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setTextToFourthSelectorButton(R.string.how_do_nyou_feel)
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setImageToFirstSelectorImageButton(R.drawable.ic_siluet_sm)
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setImageToSecondSelectorImageButton(R.drawable.ic_functions)
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setImageToThirdSelectorImageButton(R.drawable.ic_meds_gray)
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            // This placeholder image stays in place until initializeMoodLevel receives a positive
            // mood count.
            setContentToFourthImageView(R.drawable.anxious_g)
        }

        // The third counter starts gray, showing the plus string, and visible. initCounterView
        // later swaps in the real medication count.
        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setBackgroundToThirdCounterTextView(R.drawable.shape_counter_gray)
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setValueOfCounterToThirdCounterTextViewFromResources(R.string.plus)
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setVisibilityOfThirdCounterTextView(View.VISIBLE)
        }

        // Listeners are attached only after the view exists, because initClickListeners also
        // relies on requireView.
        initClickListeners()

        // Only a HomePresenter exposes getSymptoms. With any other presenter, no initial load is
        // requested.
        if (mPresenter is HomePresenter) {
            (mPresenter as HomePresenter).getSymptoms()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the activity title every time this screen comes to the front, including after a
        // pushed screen is popped.
        mAppActivity.setTitle("")
    }

    private fun initClickListeners() {
        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setOnClickListenerToFirstSelectorButton({
                onStartSymptom()
            })
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setOnClickListenerToSecondSelectorButton({
                onOpenAbilityToFunctions()
            })
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setOnClickListenerToThirdSelectorButton({
                onOpenRecordMedications()
            })
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setOnClickListenerToFourthSelectorButton({
                onOpenMoods()
            })
        }

        // The three lambdas are passed in order and map to the Temperature, Humidity and Pressure
        // tabs. The presenter then decides whether to call onWeatherDetailsClicked.
        requireView().findViewById<WeatherView>(R.id.weather_view)?.apply {
            setOnClickListeners(
                {
                    mPresenter.onOpenWeatherDetailsScreen(WeatherTab.Temperature)
                },
                {
                    mPresenter.onOpenWeatherDetailsScreen(WeatherTab.Humidity)
                },
                {
                    mPresenter.onOpenWeatherDetailsScreen(WeatherTab.Pressure)
                }
            )
        }

    }

    /**
     * Each selector handler disables the main menu buttons before it forwards the tap. If the
     * presenter is not a HomePresenter, the tap does nothing at all, and the menu stays enabled.
     */
    private fun onStartSymptom() {
        if (mPresenter is HomePresenter) {
            if (mAppActivity is MainActivityAbs) {
                (mAppActivity as MainActivityAbs).disableMenuButtons()
            }

            (mPresenter as HomePresenter).onStartSymptom()
        }
    }

    private fun onOpenAbilityToFunctions() {
        if (mPresenter is HomePresenter) {
            if (mAppActivity is MainActivityAbs) {
                (mAppActivity as MainActivityAbs).disableMenuButtons()
            }

            (mPresenter as HomePresenter).onOpenAbilityToFunctions()
        }
    }

    private fun onOpenRecordMedications() {
        if (mPresenter is HomePresenter) {
            if (mAppActivity is MainActivityAbs) {
                (mAppActivity as MainActivityAbs).disableMenuButtons()
            }

            (mPresenter as HomePresenter).onOpenRecordMedications()
        }
    }

    private fun onOpenMoods() {
        if (mPresenter is HomePresenter) {
            if (mAppActivity is MainActivityAbs) {
                (mAppActivity as MainActivityAbs).disableMenuButtons()
            }

            (mPresenter as HomePresenter).onOpenMoods()
        }
    }

    /**
     * A positive count shows the number on a red circle, so 3 appears as "3". Zero or a negative
     * count shows countString on a gray shape. The outer let only checks that the selector exists
     * before either branch runs.
     */
    private fun initializeCounterWithValueIsZero(count: Int, countString: String) {
        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.let {
            if (count > 0) {
                requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
                    setBackgroundToThirdCounterTextView(R.drawable.shape_circle_counter_red)
                }
                requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
                    setValueOfCounterToThirdCounterTextView(count.toString())
                }
            } else {
                requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
                    setBackgroundToThirdCounterTextView(R.drawable.shape_counter_gray)
                }
                requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
                    setValueOfCounterToThirdCounterTextView(countString)
                }
            }
        }
    }

    /**
     * Opens the joint trouble screen with the health data the presenter prepared.
     */
    override fun onStartSymptomClicked(
        healthDTO: HealthDTO
    ) {
        mAppActivity.mBackstack?.push(
            JointTroubleFragment.newInstance(
                healthDTO
            )
        )
    }

    override fun onAbilityToFunctionsClicked(
        healthDTO: HealthDTO
    ) {
        // The two flags are passed by position, false first and then true.
        mAppActivity.mBackstack?.push(
            AbilityToFunctionsFragment.newInstance(
                healthDTO, false, true
            )
        )
    }

    override fun onRecordMedicationsClicked(
        date: Long, dateStr: String, medications: ArrayList<Medication>
    ) {
        // The fourth argument is true exactly when date is 0L. The date and dateStr are otherwise
        // passed on unchanged.
        mAppActivity.mBackstack?.push(
            EnterMedicationsFragmentAbs.newInstance(
                EnterMedicationsFragment::class.java,
                date,
                dateStr,
                date == 0L,
                true,
                medications
            )
        )
    }

    override fun onMoodClicked(tracker: RheumatoidTrackers) {
        // The three booleans go through positionally as true, false and false, followed by the
        // tracker.
        mAppActivity.mBackstack?.push(
            MoodFragmentAbs.newInstance(
                MoodFragment::class.java,
                true,
                false,
                false,
                tracker
            )
        )
    }

    /**
     * A default top pick takes the same path as the first selector button, menu disabling
     * included.
     */
    override fun onDefaultTopPickClick() {
        onStartSymptom()
    }

    override fun initWeatherView(weather: CommonWeather?) {
        // A null weather value leaves the weather view exactly as it was.
        weather ?: return
        requireView().findViewById<WeatherView>(R.id.weather_view)?.apply {
            // Each reading is truncated by toInt, not rounded, so 21.8 degrees shows as 21.
            // Humidity is multiplied by 100 before display and before the status and colour
            // lookups, so 0.65 becomes 65. Pressure goes to its status and colour helpers as a
            // Float.
            initWeatherView(
                String.format(getString(R.string.degree_format), weather.temperature.toInt()),
                String.format(getString(R.string.percent_format), (weather.humidity * 100).toInt()),
                String.format(getString(R.string.pressure_format), weather.pressure.toInt()),
                BaseUtils.getWeatherIcon(weather.icon),
                BaseUtils.getPressureFullStatus(
                    activity,
                    weather.pressure.toFloat()
                ),
                BaseUtils.getPressureColorRes(
                    activity,
                    weather.pressure.toFloat()
                ),
                BaseUtils.getHumidityStatus(
                    activity,
                    (weather.humidity * 100).toFloat()
                ),
                BaseUtils.getHumidityColorRes(
                    activity,
                    (weather.humidity * 100).toFloat()
                )
            )
        }
    }

    override fun onMenuNote() {
        // Pushes the notes screen without touching the bottom menu.
        mAppActivity.mBackstack?.push(NotesPartFragmentAbs.newInstance(NotesPartFragment::class.java))
    }

    override fun onMenuCalendar() {
        // Only MainActivity gets its bottom menu set to item 0 and its buttons disabled, yet the
        // day screen is pushed with any host.
        // Read once: selecting item 0 replaces this screen at once, which detaches it.
        val main = activity
        if (main is MainActivity) {
            main.setBottomMenuItem(0)
            main.disableMenuButtons()
        }
        mAppActivity.mBackstack?.push(SymptomForDayFragment.newInstance())
    }

    override fun onWeatherDetailsClicked(weather: CommonWeather?, currentTab: WeatherTab) {
        // If weather is null, no details screen is pushed and the tap is dropped.
        weather?.let {
            mAppActivity.mBackstack?.push(
                WeatherFragmentAbs.newInstance(
                    WeatherFragment::class.java,
                    currentTab,
                    it
                )
            )
        }
    }

    /**
     * The first two counters are shown only for positive counts, but their values are written even
     * when hidden. The third counter keeps the visibility set in onViewCreated and switches
     * between number and plus. For example, counts of (2, 0, 0) show "2" on the first button, hide
     * the second, and leave a gray plus on the third.
     */
    override fun initCounterView(
        countOfJointSymptoms: Int,
        countOfAbilityToFunctions: Int,
        countOfMedications: Int
    ) {
        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setVisibilityOfFirstCounterTextView(isVisibilityCounter(countOfJointSymptoms))
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setValueOfCounterToFirstCounterTextView(countOfJointSymptoms)
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setVisibilityOfSecondCounterTextView(isVisibilityCounter(countOfAbilityToFunctions))
        }

        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
            setValueOfCounterToSecondCounterTextView(countOfAbilityToFunctions)
        }

        // The plus string is the fallback label that appears whenever the medication count is not
        // positive.
        initializeCounterWithValueIsZero(countOfMedications, getString(R.string.plus))
    }

    /**
     * When countOfMood is positive, the fourth counter is filled, for example 4 formatted through
     * mood_format, and shown on a red rectangle. The image is also tinted with color.
     */
    override fun initializeMoodLevel(countOfMood: Int, moodResId: Int, color: Int) {
        requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.let {
            // The counter defaults to GONE. With zero moods, the earlier text and image are left
            // in place, only hidden.
            var isVisibleMoodCounter = View.GONE
            if (countOfMood > 0) {
                isVisibleMoodCounter = View.VISIBLE

                requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
                    setValueOfCounterToFourthCounterTextView(
                        String.format(
                            getString(R.string.mood_format),
                            countOfMood.toString()
                        )
                    )
                }

                requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
                    setContentToFourthImageView(moodResId, color)
                }

                requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
                    setBackgrountOfFourthCounterTextView(R.drawable.shape_weather_red_rectangle)
                }
            }

            requireView().findViewById<HomeSelectorView>(R.id.selectorView)?.apply {
                setVisibilityOfFourthCounterTextView(isVisibleMoodCounter)
            }
        }
    }

    /**
     * Maps a count to a visibility constant: above zero gives VISIBLE, and zero or a negative
     * count gives GONE.
     */
    private fun isVisibilityCounter(countValue: Int): Int {
        return if (countValue > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }



}
