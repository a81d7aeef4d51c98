/*
 * Shows a mood entry screen with one stress slider and seven mood sliders, and passes the user's
 * input to an injected MoodPresenterCommon. A concrete subclass is built through the companion
 * newInstance by reflection, which stores the entry flags and a Tracker in the arguments Bundle.
 * onCreate reads these back and hands the tracker and its mood to the presenter before any view
 * exists. onViewCreated then picks the heading text, runs the presenter's setup calls, passes it
 * the eight SeekBars and wires the buttons. The MoodView methods redraw the sliders, the stress
 * text and the face icons for a given level.
 */
package com.telrivel.common.ui.mood

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group

import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Mood
import com.telrivel.common.model.Tracker

import javax.inject.Inject

import timber.log.Timber

/**
 * Abstract, so screens use subclasses; any subclass passed to newInstance needs a public
 * no-argument constructor.
 */
abstract class MoodFragmentAbs : BaseMvpFragment<MoodView, MoodPresenterCommon>(), MoodView {
    companion object {
        private const val ARG_IS_FROM_HOME = "arg_from_home"
        private const val ARG_IS_FROM_EDIT = "arg_from_edit"
        private const val ARG_IS_TODAY = "arg_is_today"
        private const val ARG_TRACKER = "arg_tracker"

        /**
         * Builds T through clazz.getConstructor(); if the lookup or construction throws, the error
         * is logged and null is returned. A failure while filling the Bundle is only logged, and
         * the fragment is still returned without arguments, so onCreate then falls back to false
         * flags and a null tracker.
         */
        fun <T : MoodFragmentAbs> newInstance(
            clazz: Class<T>,
            isFromHome: Boolean = false,
            isFromEdit: Boolean = false,
            isToday: Boolean = false,
            tracker: Tracker
        ): T? {
            var fragment: T? = null
            try {
                val const = clazz.getConstructor()
                fragment = const.newInstance()
            } catch (ex: java.lang.Exception) {
                Timber.e("newInstance not implemented $ex")
                return null
            }
            try {
                val args = Bundle()
                args.putBoolean(ARG_IS_TODAY, isToday)
                args.putBoolean(ARG_IS_FROM_HOME, isFromHome)
                args.putBoolean(ARG_IS_FROM_EDIT, isFromEdit)
                // Stored with putSerializable and read back in onCreate under the same key, so
                // Tracker has to be Serializable.
                args.putSerializable(ARG_TRACKER, tracker)
                fragment?.arguments = args
            } catch (ex: java.lang.Exception) {
                Timber.e("newInstance not implemented $ex")
            }
            return fragment
        }
    }

    /**
     * createPresenter returns this field, so injection must happen before the presenter is
     * requested or onCreate runs; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: MoodPresenterCommon
    /**
     * The three flags are read from arguments in onCreate: home or today choose the present-tense
     * heading, and edit hides the stress group.
     */
    private var isOpeningFromHome = false
    private var isOpeningFromEdit = false
    private var isToday = false

    override fun createPresenter(): MoodPresenterCommon {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the safe call gives null and the elvis yields false; a missing key
        // also reads as false from getBoolean.
        isOpeningFromHome = (arguments?.getBoolean(ARG_IS_FROM_HOME) ?: false)
        isOpeningFromEdit = (arguments?.getBoolean(ARG_IS_FROM_EDIT) ?: false)
        isToday = (arguments?.getBoolean(ARG_IS_TODAY) ?: false)
        // The nullable cast lets a missing tracker become null, and the presenter's mMood then
        // becomes null as well.
        mPresenter.mTracker = arguments?.getSerializable(ARG_TRACKER) as Tracker?
        mPresenter.mMood = mPresenter.mTracker?.mood
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mood, container, false)
    }

    override fun nextScreen() {

    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.mood)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: isToday = true or opened from home shows how_do_you_feel; with both false the
        // how_did_you_feel string is used.
        if (isOpeningFromHome || isToday) {
            requireView().findViewById<TextView>(R.id.tv_how_did_you_feel).setText(R.string.how_do_you_feel)
        } else {
            requireView().findViewById<TextView>(R.id.tv_how_did_you_feel).setText(R.string.how_did_you_feel)
        }

        // These three presenter calls run before initObservable and in this order, each time the
        // view is created.
        mPresenter.checkStress()
        mPresenter.copyMoods()
        mPresenter.initSymptomView()
        val stressSeek = requireView().findViewById<SeekBar>(R.id.seek_stress)
        val sadSeek = requireView().findViewById<SeekBar>(R.id.seek_sad)
        val afraidSeek = requireView().findViewById<SeekBar>(R.id.seek_afraid)
        val tiredSeek = requireView().findViewById<SeekBar>(R.id.seek_tired)
        val angrySeek = requireView().findViewById<SeekBar>(R.id.seek_angry)
        val confusedSeek = requireView().findViewById<SeekBar>(R.id.seek_confused)
        val happySeek = requireView().findViewById<SeekBar>(R.id.seek_happy)
        val energeticSeek = requireView().findViewById<SeekBar>(R.id.seek_energetic)
        // The arguments go in the order stress, happy, sad, angry, afraid, tired, confused,
        // energetic, which differs from the lookup order above; because all are SeekBars, a
        // swapped argument would compile and silently bind a slider to the wrong mood.
        mPresenter.initObservable(
            stressSeek,
            happySeek,
            sadSeek,
            angrySeek,
            afraidSeek,
            tiredSeek,
            confusedSeek,
            energeticSeek
        )

        // The stress slider group is hidden only when the screen was opened from edit.
        requireView().findViewById<Group>(R.id.group_stress).visibility =
            if (isOpeningFromEdit)
                View.GONE
            else
                View.VISIBLE

        initClickListener()
    }

    private fun initClickListener() {
        requireView().findViewById<Button>(R.id.btn_done)?.setOnClickListener {
            mPresenter.onDoneClicked()
        }
        // Cancel pops the app's own backstack when mAppActivity has one and otherwise falls back
        // to the activity's back handling, as changeScreen does.
        requireView().findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
            val backstack = mAppActivity.mBackstack
            if (backstack != null) {
                backstack.pop()
            } else {
                activity?.onBackPressed()
            }
        }
        requireView().findViewById<Button>(R.id.btn_done)?.setOnClickListener {
            mPresenter.onDoneClicked()
        }
        // Tapping the clear-stress row only delegates to the presenter; any reset of the display
        // has to come back through the MoodView methods.
        requireView().findViewById<LinearLayout>(R.id.ll_clear_stress)?.setOnClickListener {
            mPresenter.clearStress()
        }
    }

    /**
     * A null mood or a null field counts as level 0, so that slider sits at 0 and shows the
     * anxious icon with no background.
     */
    override fun initSymptomsView(mood: Mood?) {
        val sadSeek = requireView().findViewById<SeekBar>(R.id.seek_sad)
        sadSeek.progress = mood?.sad ?: 0
        changeSadIcon(mood?.sad ?: 0)
        val afraidSeek = requireView().findViewById<SeekBar>(R.id.seek_afraid)
        afraidSeek.progress = mood?.afraid ?: 0
        changeAfraidIcon(mood?.afraid ?: 0)
        val tiredSeek = requireView().findViewById<SeekBar>(R.id.seek_tired)
        tiredSeek.progress = mood?.tired ?: 0
        changeTiredIcon(mood?.tired ?: 0)
        val angrySeek = requireView().findViewById<SeekBar>(R.id.seek_angry)
        angrySeek.progress = mood?.angry ?: 0
        changeAngryIcon(mood?.angry ?: 0)
        val confusedSeek = requireView().findViewById<SeekBar>(R.id.seek_confused)
        confusedSeek.progress = mood?.confused ?: 0
        changeConfusedIcon(mood?.confused ?: 0)
        val happySeek = requireView().findViewById<SeekBar>(R.id.seek_happy)
        happySeek.progress = mood?.happy ?: 0
        changeHappyIcon(mood?.happy ?: 0)
        val energeticSeek = requireView().findViewById<SeekBar>(R.id.seek_energetic)
        energeticSeek.progress = mood?.energetic ?: 0
        changeEnergeticIcon(mood?.energetic ?: 0)
    }

    /**
     * Values outside 0..10 are ignored entirely; for example, 11 leaves both the slider and the
     * text unchanged.
     */
    override fun updateStressTextViewAndSeekProgress(stress: Int) {
        if (stress in 0..10) {
            val seekStress = requireView().findViewById<SeekBar>(R.id.seek_stress)
            seekStress?.progress = stress
            val tvAverageStress = requireView().findViewById<TextView>(R.id.tv_average_stress)
            tvAverageStress?.text = stress.toString()
        }
    }

    /**
     * Same range check as above, but only the text changes, and the stress slider keeps its
     * position.
     */
    override fun displayStressLevel(value: Int) {
        if (value in 0..10) {
            val tvAverageStress = requireView().findViewById<TextView>(R.id.tv_average_stress)
            tvAverageStress?.text = value.toString()
        }
    }

    /**
     * Pops the app backstack when one exists; otherwise it casts the host to Activity and calls
     * onBackPressed.
     */
    override fun changeScreen() {
        val backstack = mAppActivity.mBackstack
        if (backstack != null) {
            backstack.pop()
        } else {
            (activity as Activity).onBackPressed()
        }
    }

    /**
     * The min image follows the thresholds in anxiousIcon and middleIcon, and the max background
     * follows the exact level. Example: level 5 gives face_happy_2 with face_bg_5, and level 9
     * gives happy with face_bg_9.
     */
    override fun changeHappyIcon(level: Int) {
        requireView().findViewById<ImageView>(R.id.iv_happy_min)
            .setImageResource(
                when {
                    anxiousIcon(level) -> R.drawable.anxious
                    middleIcon(level) -> R.drawable.face_happy_2
                    else -> R.drawable.happy
                }
            )
        requireView().findViewById<ImageView>(R.id.iv_happy_max)
            .setBackgroundResource(getBackgroundByMoodLevel(level))
    }

    override fun changeSadIcon(level: Int) {
        requireView().findViewById<ImageView>(R.id.iv_sad_min)
            .setImageResource(
                when {
                    anxiousIcon(level) -> R.drawable.anxious
                    middleIcon(level) -> R.drawable.face_sad_2
                    else -> R.drawable.sad
                }
            )
        requireView().findViewById<ImageView>(R.id.iv_sad_max)
            .setBackgroundResource(getBackgroundByMoodLevel(level))
    }

    override fun changeAngryIcon(level: Int) {
        requireView().findViewById<ImageView>(R.id.iv_angry_min)
            .setImageResource(
                when {
                    anxiousIcon(level) -> R.drawable.anxious
                    middleIcon(level) -> R.drawable.face_angry_2
                    else -> R.drawable.angry
                }
            )
        requireView().findViewById<ImageView>(R.id.iv_angry_max)
            .setBackgroundResource(getBackgroundByMoodLevel(level))
    }

    /**
     * Levels 8 and up use face_afraid_3 instead of a plain mood drawable; for example, level 8
     * gives face_afraid_3 over face_bg_8.
     */
    override fun changeAfraidIcon(level: Int) {
        requireView().findViewById<ImageView>(R.id.iv_afraid_min)
            .setImageResource(
                when {
                    anxiousIcon(level) -> R.drawable.anxious
                    middleIcon(level) -> R.drawable.face_afraid_2
                    else -> R.drawable.face_afraid_3
                }
            )
        requireView().findViewById<ImageView>(R.id.iv_afraid_max)
            .setBackgroundResource(getBackgroundByMoodLevel(level))
    }

    override fun changeTiredIcon(level: Int) {
        requireView().findViewById<ImageView>(R.id.iv_tired_min)
            .setImageResource(
                when {
                    anxiousIcon(level) -> R.drawable.anxious
                    middleIcon(level) -> R.drawable.face_tired_2
                    else -> R.drawable.face_tired_3
                }
            )
        requireView().findViewById<ImageView>(R.id.iv_tired_max)
            .setBackgroundResource(getBackgroundByMoodLevel(level))
    }

    override fun changeConfusedIcon(level: Int) {
        requireView().findViewById<ImageView>(R.id.iv_confused_min)
            .setImageResource(
                when {
                    anxiousIcon(level) -> R.drawable.anxious
                    middleIcon(level) -> R.drawable.face_confused_2
                    else -> R.drawable.face_confused_3
                }
            )
        requireView().findViewById<ImageView>(R.id.iv_confused_max)
            .setBackgroundResource(getBackgroundByMoodLevel(level))
    }

    /**
     * Level 2 gives anxious with face_bg_2, and level 7 gives face_energetic_2 with face_bg_7.
     */
    override fun changeEnergeticIcon(level: Int) {
        requireView().findViewById<ImageView>(R.id.iv_energetic_min)
            .setImageResource(
                when {
                    anxiousIcon(level) -> R.drawable.anxious
                    middleIcon(level) -> R.drawable.face_energetic_2
                    else -> R.drawable.face_energetic_3
                }
            )
        requireView().findViewById<ImageView>(R.id.iv_energetic_max)
            .setBackgroundResource(getBackgroundByMoodLevel(level))
    }

    /**
     * Level 0 maps to resource id 0, which setBackgroundResource treats as clearing the
     * background. Any level outside 0..10, negative ones included, falls to face_bg_10.
     */
    @DrawableRes
    private fun getBackgroundByMoodLevel(level: Int): Int = when (level) {
        0 -> 0
        1 -> R.drawable.face_bg_1
        2 -> R.drawable.face_bg_2
        3 -> R.drawable.face_bg_3
        4 -> R.drawable.face_bg_4
        5 -> R.drawable.face_bg_5
        6 -> R.drawable.face_bg_6
        7 -> R.drawable.face_bg_7
        8 -> R.drawable.face_bg_8
        9 -> R.drawable.face_bg_9
        10 -> R.drawable.face_bg_10
        else -> R.drawable.face_bg_10
    }

    /**
     * Checked first in every icon when, so 0..3 always shows the anxious face. Negative levels
     * match neither helper and take the else icon.
     */
    private fun anxiousIcon(level: Int): Boolean {
        return level in 0..3
    }

    /**
     * Levels 4..7 take the "_2" face; 8 and above reach the else branch.
     */
    private fun middleIcon(level: Int): Boolean {
        return level in 4..7
    }
}
