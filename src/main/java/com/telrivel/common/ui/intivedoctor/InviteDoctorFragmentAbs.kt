/*
 * Base screen for inviting a new pending provider or editing an existing one, with subclasses
 * supplying the specialization label, a message resource and the fragment classes to navigate to.
 * newInstance builds the concrete subclass by reflection and packs the optional profile and
 * from-home flag into arguments. onCreate reads those arguments and seeds the presenter before any
 * view exists, then onViewCreated wires listeners, hands the input views to the presenter and
 * prefills them. The view callbacks toggle the Done button and pick the exit route from the
 * from-home flag.
 */
package com.telrivel.common.ui.intivedoctor

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.ui.doctor.DoctorFragmentAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.rensazo.utils.hideSoftKeyboard

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_invite_doctor.*

import timber.log.Timber

abstract class InviteDoctorFragmentAbs : BaseMvpFragment<InviteDoctorView, InviteDoctorPresenter>(), InviteDoctorView {

    @Inject
    lateinit var mPresenter: InviteDoctorPresenter

    private var mDoctor: PendingDoctorProfile? = null
    private var isFromHome: Boolean = false

    companion object {

        const val ARG_DOCTOR_PROFILE = "arg_doctor_profile"
        const val ARG_FROM_HOME = "arg_from_home"

        /**
         * Needs a public no-argument constructor; if creation fails it logs and returns null,
         * while a failure building arguments is only logged and the fragment is still returned.
         */
        fun <T : InviteDoctorFragmentAbs> newInstance(clazz: Class<T>, doctorProfile: PendingDoctorProfile? = null, fromHome: Boolean): T? {
            var target: T? = null
            try {
                target = clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return null
            }

            try {
                val args = Bundle()
                args.putParcelable(ARG_DOCTOR_PROFILE, doctorProfile)
                args.putBoolean(ARG_FROM_HOME, fromHome)
                target?.arguments = args
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return target
        }
    }

    override fun createPresenter(): InviteDoctorPresenter {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        setHasOptionsMenu(true)
        // Missing arguments or a missing key count as from home, so such a fragment gets no up
        // button and exits to the doctor screen.
        isFromHome = arguments?.getBoolean(ARG_FROM_HOME, true) ?: true
        mDoctor = arguments?.getParcelable(ARG_DOCTOR_PROFILE)
        // The up arrow shows only for a fresh invite not reached from home; onDestroy turns it off
        // again.
        if (mDoctor == null && !isFromHome) {
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        // These presenter fields are set here, before onViewCreated passes the input views to the
        // presenter.
        mPresenter.mDoctor = mDoctor
        mPresenter.mDoctorType = getDoctorSpecialization()
        mPresenter.mPendingProviderMessage = getString(getPendingProviderMessage())
    }

    override fun onResume() {
        super.onResume()
        if (mDoctor == null) {
            mAppActivity.setTitle(R.string.invite_your_provider)
        } else {
            mAppActivity.setTitle(R.string.edit_your_provider)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_invite_doctor, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        // Must run after inflation, since it receives the synthetic view references.
        mPresenter.initEditObservable(edit_name, edit_phone, edit_city, edit_address, edit_email, chb_primary_care, chb_neurologist)
        initDoctorView(mDoctor)
        tv_doctor_specialization.text = getDoctorSpecialization()
    }

    private fun initClickListeners() {
        chb_primary_care.setOnClickListener { onPrimaryCareChecked() }
        // Row taps go through performClick so the checkbox listener and its exclusivity rule still
        // run.
        ll_primary_care.setOnClickListener {
            chb_primary_care.performClick()
        }
        chb_neurologist.setOnClickListener { onNeurologistChecked() }
        ll_neurologist.setOnClickListener {
            chb_neurologist.performClick()
        }
        btn_cancel.setOnClickListener { onCancelClicked(btn_cancel) }
        btn_done.setOnClickListener { onDoneClicked() }
    }

    /**
     * The two checkboxes act as a pair: checking primary care unchecks the other, and unchecking
     * it checks the other, so exactly one is left checked after any tap.
     */
    private fun onPrimaryCareChecked() {
        chb_neurologist.isChecked = !chb_primary_care.isChecked
    }

    private fun onNeurologistChecked() {
        chb_primary_care.isChecked = !chb_neurologist.isChecked
    }

    private fun onCancelClicked(btnCancel: View) {
        hideSoftKeyboard(btnCancel)
        // The backstack pop is used only when the fragment has no activity.
        activity?.onBackPressed() ?: run {
            mAppActivity.mBackstack?.pop()
        }
    }

    private fun onDoneClicked() {
        mPresenter.onDoneClicked()

    }

    override fun initDoctorView(doctor: PendingDoctorProfile?) {

        // A null profile means a new invite, so the layout keeps its defaults.
        if (doctor == null) {
            return
        }

        ll_edit_description.visibility = View.VISIBLE
        // Empty or null values skip setText, leaving the field's current text untouched.
        if (!TextUtils.isEmpty(doctor.name)) {
            edit_name.setText(doctor.name)
        }

        if (!TextUtils.isEmpty(doctor.phone)) {
            edit_phone.setText(doctor.phone)
        }

        if (!TextUtils.isEmpty(doctor.email)) {
            edit_email.setText(doctor.email)
        }

        if (!TextUtils.isEmpty(doctor.address)) {
            edit_address.setText(doctor.address)
        }

        if (!TextUtils.isEmpty(doctor.city)) {
            edit_city.setText(doctor.city)
        }

        when {
            // The literal is tested first, so a subclass whose specialization is also "Primary
            // Care" always ticks the primary box; any other type, null included, falls back to
            // primary care.
            doctor.type == "Primary Care" -> chb_primary_care.isChecked = true
            doctor.type == getDoctorSpecialization() -> chb_neurologist.isChecked = true
            else -> chb_primary_care.isChecked = true // just in case
        }

    }

    override fun setButtonDoneEnabled(isEnabled: Boolean) {
        btn_done.isEnabled = isEnabled
    }

    override fun returnToPreviousScreen() {
        // From home the user returns to the doctor screen; otherwise showNextScreen takes over.
        if (isFromHome) {
            returnToDoctorScreen()
        } else showNextScreen()
    }

    protected open fun showNextScreen() {
        // Open so subclasses can change the non-home exit; this version clears the backstack, then
        // shows the profile screen with false passed to its factory.
        mAppActivity.mBackstack?.clear()
        mAppActivity.mBackstack?.replace(ProfileFragmentAbs.newInstance(getProfileFragmentClass(), false))
    }

    override fun returnToDoctorScreen() {
        mAppActivity.mBackstack?.returnTo(getDoctorFragmentClass())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handles the toolbar up arrow like Cancel but without hiding the keyboard, and still
            // defers to the superclass result.
            android.R.id.home -> {
                (activity)?.onBackPressed() ?: let {
                    mAppActivity.mBackstack?.pop()
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    abstract fun getProfileFragmentClass(): Class<out ProfileFragmentAbs>

    abstract fun getDoctorFragmentClass(): Class<out DoctorFragmentAbs>

    /**
     * Used as the label text, as the value compared with the profile type, and as the presenter's
     * doctor type.
     */
    abstract fun getDoctorSpecialization(): String

    /**
     * Must be a string resource id, since onCreate resolves it with getString.
     */
    abstract fun getPendingProviderMessage(): Int

    override fun onDestroy() {
        super.onDestroy()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
    }
}
