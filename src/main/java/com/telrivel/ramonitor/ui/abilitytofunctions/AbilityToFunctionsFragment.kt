/*
 * Collects eight daily-function scores on seek bars for the health record passed in as a
 * HealthDTO. The record and two entry flags are read from the arguments in onCreate, and each
 * onResume asks the presenter for the stored trackers for that record's measurement date. Those
 * trackers arrive through updateSymptomsFromResponse, which keeps them and fills the bars. The
 * next button sends the kept trackers and the current bar values to the presenter. nextScreen then
 * either returns to the caller or moves on to the other-symptoms screen, depending on the flags.
 */
package com.telrivel.ramonitor.ui.abilitytofunctions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.abilitytofunctions.AbilityToFunctionsModule
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.ui.othersymptoms.OtherSymptomsFragment
import com.xw.repo.BubbleSeekBar
import kotlinx.android.synthetic.main.fragment_ability_to_functions.*
import javax.inject.Inject

@Suppress("PrivatePropertyName")
class AbilityToFunctionsFragment : BaseMvpFragment<AbilityToFunctionsView, AbilityToFunctionsPresenter>(),
        AbilityToFunctionsView {
    companion object {
        private const val ARG_DTO = "arg_dto"
        private const val ARG_IS_FROM_EDIT = "arg_from_edit"
        private const val ARG_IS_FROM_HOME = "arg_from_home"
        /**
         * Both flags default to false, which gives the forward path that pushes the next screen.
         * The DTO goes into the Bundle as a Serializable.
         */
        fun newInstance(dto: HealthDTO?, isFromEdit: Boolean = false, isFromHome: Boolean = false): AbilityToFunctionsFragment {
            val fragment = AbilityToFunctionsFragment()
            val args = Bundle()
            args.putSerializable(ARG_DTO, dto)
            args.putBoolean(ARG_IS_FROM_EDIT, isFromEdit)
            args.putBoolean(ARG_IS_FROM_HOME, isFromHome)
            fragment.arguments = args
            return fragment
        }
    }

    private var mDTO: HealthDTO? = null
    private var isOpeningFromEdit = false
    private var isOpeningFromHome = false

    @Inject
    lateinit var mPresenter: AbilityToFunctionsPresenter
    /**
     * Builds a subcomponent from the app component with this screen's module and fills mPresenter.
     * It must run before createPresenter, because reading an unset lateinit property throws.
     */
    override fun injectPresenter() {
        RmApplication.appComponent
                .plus(AbilityToFunctionsModule())
                .inject(this)
    }

    override fun createPresenter(): AbilityToFunctionsPresenter {
        return mPresenter
    }
    /**
     * Stays null until the first response arrives and is then passed to onDoneClicked unchanged.
     */
    private var mRheumatoidTrackers: RheumatoidTrackers? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its fields across configuration changes instead of rebuilding it
        // from the arguments.
        retainInstance = true
        if (arguments != null) {
            mDTO = arguments?.getSerializable(ARG_DTO) as HealthDTO?
            isOpeningFromEdit = arguments?.getBoolean(ARG_IS_FROM_EDIT, false) ?: false
            isOpeningFromHome = arguments?.getBoolean(ARG_IS_FROM_HOME, false) ?: false
        }
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.ability_to_function)
        // Runs on every resume, so the bars are refilled from the fetched trackers each time the
        // screen comes back.
        mPresenter.getSymptoms(mDTO!!.measurementDate!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ability_to_functions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label matches the branch nextScreen takes: Done when it will go back, Next when it
        // will push a new screen.
        if (isOpeningFromEdit || isOpeningFromHome) {
            nextButton.setText(R.string.done)
        } else {
            nextButton.setText(R.string.next)
        }
        nextButton?.setOnClickListener {
            mPresenter.onDoneClicked(activity!!, mRheumatoidTrackers, makeAbilityMap())
        }
    }

    /**
     * Keys are localized string resources, so they follow the device language. Values are the
     * bars' integer progress.
     */
    private fun makeAbilityMap(): HashMap<String, Int> {
        val symptomsMap: HashMap<String, Int> = HashMap()
        symptomsMap[getString(R.string.dressing)] = dressingSeekBar.progress
        symptomsMap[getString(R.string.arising)] = arisingSeekBar.progress
        symptomsMap[getString(R.string.eating)] = eatingSeekBar.progress
        symptomsMap[getString(R.string.walking)] = walkingSeekBar.progress
        symptomsMap[getString(R.string.hygiene)] = hygieneSeekBar.progress
        symptomsMap[getString(R.string.reach)] = reachSeekBar.progress
        symptomsMap[getString(R.string.grip)] = gripSeekBar.progress
        symptomsMap[getString(R.string.activities)] = activitiesSeekBar.progress
        return symptomsMap
    }

    /**
     * A null tracker or a null field sets that bar to 0; for example, functionGrip = 3 sets
     * gripSeekBar to 3f.
     */
    private fun fillBars(rheumatoidTrackers: RheumatoidTrackers?) {
        dressingSeekBar.setProgress(rheumatoidTrackers?.functionDressing?.toFloat() ?: 0f)
        arisingSeekBar.setProgress(rheumatoidTrackers?.functionArising?.toFloat() ?: 0f)
        eatingSeekBar.setProgress(rheumatoidTrackers?.functionEating?.toFloat() ?: 0f)
        walkingSeekBar.setProgress(rheumatoidTrackers?.functionWalking?.toFloat() ?: 0f)
        hygieneSeekBar.setProgress(rheumatoidTrackers?.functionHygiene?.toFloat() ?: 0f)
        reachSeekBar.setProgress(rheumatoidTrackers?.functionReach?.toFloat() ?: 0f)
        gripSeekBar.setProgress(rheumatoidTrackers?.functionGrip?.toFloat() ?: 0f)
        activitiesSeekBar.setProgress(rheumatoidTrackers?.functionActivities?.toFloat() ?: 0f)
    }

    override fun updateSymptomsFromResponse(result: RheumatoidTrackers?) {
        mRheumatoidTrackers = result
        fillBars(result)
    }

    /**
     * When opened from edit or home, it pops the app backstack, or falls back to the system back
     * action if that backstack is null. Otherwise it pushes OtherSymptomsFragment with the same
     * DTO.
     */
    override fun nextScreen() {
        if (isOpeningFromEdit || isOpeningFromHome) {
            if (mAppActivity.mBackstack != null)
                mAppActivity.mBackstack?.pop()
            else
                activity?.onBackPressed()
        } else {
            mAppActivity.mBackstack?.push(OtherSymptomsFragment.newInstance(mDTO))
        }
    }
}
