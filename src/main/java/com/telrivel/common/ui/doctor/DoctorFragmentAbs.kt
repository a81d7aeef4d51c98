/*
 * Shows the current doctor's profile screen and handles its actions: calling, opening the patient
 * portal, changing, editing or deleting the doctor. After the view is created, the fragment wires
 * its buttons and asks the injected presenter to load the profile. The presenter then reports back
 * through the DoctorView callbacks: initDoctorView for a confirmed doctor, initPendingDoctorView
 * for a pending invitation, and editDoctor. The init methods fill the views and store the phone
 * number and portal link that the click handlers read later. Subclasses supply the message
 * resources and the concrete search and invite fragment classes.
 */
package com.telrivel.common.ui.doctor

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_doctor.*

import timber.log.Timber

abstract class DoctorFragmentAbs :
    BaseMvpFragment<DoctorView, DoctorPresenter>(), DoctorView {

    @Inject
    lateinit var mPermissions: PermissionRequestUtils

    @Inject
    lateinit var mPresenter: DoctorPresenter

    @Inject
    lateinit var mDialogManager: DialogManager

    /**
     * Set only by initDoctorView when the profile has a non-empty portal link; while it is null,
     * the portal click does nothing.
     */
    private var mDoctorLink: String? = null
    /**
     * Set by either init method, and only with a number that passes isValidPhoneNumber; while it
     * is null, the call click does nothing.
     */
    private var mDoctorPhoneNumber: String? = null

    /**
     * Hands back the injected presenter, so the base class and this fragment's direct mPresenter
     * calls share one instance.
     */
    override fun createPresenter(): DoctorPresenter = mPresenter

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.doctor_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, including the stored link and phone fields, across configuration
        // changes.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_doctor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view properties resolve only after inflation, so the wiring and the load
        // run here rather than in onCreate.
        initClickListeners()
        mPresenter.loadUserProfile()
    }

    private fun initClickListeners() {
        ll_pending_invitation.setOnClickListener {
            // The subclass returns a string resource id, which is resolved to text before it is
            // handed to the dialog.
            mDialogManager.showInfoWebDialog(null, this@DoctorFragmentAbs.getString(getPendingProviderMessage()), null)
        }

        btn_call.setOnClickListener {
            this.onCallClicked()
        }
        btn_change_doctor.setOnClickListener {
            this.onChangeDoctorClicked()
        }
        btn_edit_doctor.setOnClickListener {
            mPresenter.onEditDoctorClicked()
        }

        btn_patient_portal.setOnClickListener {
            this.onAccessPortalClicked()
        }

        btn_delete_doctor.setOnClickListener {
            this.onDeleteDoctorClicked()
        }
    }

    private fun onAccessPortalClicked() {
        if(mDoctorLink != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(mDoctorLink)
            startActivity(intent)
        }
    }

    private fun onChangeDoctorClicked() {
        // Builds the search screen from the subclass's concrete class and pushes it only if the
        // activity has a backstack.
        mAppActivity.mBackstack?.push(SearchDoctorFragmentAbs.newInstance(getSearchDoctorFragmentClass(), true))
    }

    override fun editDoctor(doctor: PendingDoctorProfile) {
        // Pushes the invite screen for the pending doctor the presenter passes in.
        mAppActivity.mBackstack?.push(InviteDoctorFragmentAbs.newInstance(getInviteDoctorFragmentClass(), doctor, true))
    }

    /**
     * Hooks each subclass implements to pick the texts and the concrete screens this base class
     * opens.
     */
    abstract fun getDeleteDoctorMessageResId(): Int
    abstract fun getPendingProviderMessage(): Int
    abstract fun getSearchDoctorFragmentClass(): Class<SearchDoctorFragmentAbs>
    abstract fun getInviteDoctorFragmentClass(): Class<InviteDoctorFragmentAbs>

    private fun onDeleteDoctorClicked() {
        // Only the positive button has a listener, which calls returnToNavigator; cancel just
        // closes the dialog.
        BaseUtils.showMessageAlertYesNo(activity,
                getDeleteDoctorMessageResId(), R.string.yes, R.string.cancel, true,
                DialogInterface.OnClickListener { di, i ->
                mPresenter.returnToNavigator()
            }, null)
    }

    private fun onCallClicked() {
        if(mDoctorPhoneNumber != null) {
            mPermissions.makePhoneCall(mDoctorPhoneNumber)
        }
    }

    override fun showPendingInvitationMessage(show: Boolean) {
        if(show) {
            ll_pending_invitation.visibility = View.VISIBLE
        } else {
            ll_pending_invitation.visibility = View.GONE
        }
    }

    override fun initDoctorView(doctor: DoctorProfile?) {
        if(doctor == null) {
            toast(R.string.not_found_current_provider)
            return
        }

        btn_edit_doctor.visibility = View.GONE
        // delete button is hidden for user id 4
        if(doctor.userId == null || doctor.userId != 4L) {
            btn_delete_doctor.visibility = View.VISIBLE
        } else {
            btn_delete_doctor.visibility = View.GONE
        }

        // call
        if(BaseUtils.isValidPhoneNumber(doctor.officePhone)) {
            btn_call.visibility = View.VISIBLE
            mDoctorPhoneNumber = doctor.officePhone
        } else {
            btn_call.visibility = View.GONE
        }
        // portal
        if(doctor.myChartLink != null && !doctor.myChartLink.isNullOrEmpty()) {
            btn_patient_portal.visibility = View.VISIBLE
            mDoctorLink = doctor.myChartLink
        } else {
            btn_patient_portal.visibility = View.GONE
        }

        // Glide image
        if(doctor.photoBaseUrl != null && doctor.photoPath != null) {
            activity?.let {
                Glide.with(it)
                    .load(doctor.photoBaseUrl + "/" + doctor.photoPath)
                    .placeholder(R.drawable.ic_profile_white)
                    .centerCrop()
                    .into(iv_doctor_avatar)
            }
        }

        // name
        val sbName = StringBuilder()
        // The first name is followed by a space even when the last name is missing, so "Ann" alone
        // shows as "Ann ".
        if(doctor.firstName != null) {
            sbName.append(doctor.firstName).append(" ")
        }
        if(doctor.lastName != null) {
            sbName.append(doctor.lastName)
        }
        tv_doctor_name.text = sbName.toString()
        // email
        if(doctor.officeEmail != null) {
            tv_doctor_email.text = doctor.officeEmail
        }
        // address
        val sb = StringBuilder()
        // Each present part gets a trailing space, so address A and city B with the rest null give
        // "A B ".
        if(doctor.officeAddress != null) {
            sb.append(doctor.officeAddress).append(" ")
        }
        if(doctor.officeCity != null) {
            sb.append(doctor.officeCity).append(" ")
        }
        if(doctor.officeState != null) {
            sb.append(doctor.officeState).append(" ")
        }
        if(doctor.officeZip != null) {
            sb.append(doctor.officeZip).append(" ")
        }
        tv_doctor_address.text = sb
    }

    override fun initPendingDoctorView(doctor: PendingDoctorProfile?, userId: Long?) {
        if(doctor == null) {
            toast(R.string.not_found_current_provider)
            return
        }

        // pending invitation
        ll_pending_invitation.visibility = View.VISIBLE
        btn_edit_doctor.visibility = View.VISIBLE
        btn_delete_doctor.visibility = View.VISIBLE

        // call
        if(BaseUtils.isValidPhoneNumber(doctor.phone)) {
            btn_call.visibility = View.VISIBLE
            mDoctorPhoneNumber = doctor.phone
        } else {
            btn_call.visibility = View.GONE
        }
        // portal
        btn_patient_portal.visibility = View.GONE

        // no image

        // name
        if(doctor.name != null) {
            tv_doctor_name.text = doctor.name
        }
        // email
        if(doctor.email != null) {
            tv_doctor_email.text = doctor.email
        }
        // address
        val sb = StringBuilder()
        // Only the street address and city are used for a pending doctor, joined with the same
        // trailing-space rule.
        if(doctor.address != null) {
            sb.append(doctor.address).append(" ")
        }
        if(doctor.city != null) {
            sb.append(doctor.city).append(" ")
        }
        tv_doctor_address.text = sb
    }

    override fun resetDoctorImage() {
        // Puts back the same placeholder drawable that Glide uses while loading.
        iv_doctor_avatar.setImageResource(R.drawable.ic_profile_white)
    }

    companion object {
        /**
         * Creates the subclass by reflection, which needs a public no-argument constructor. On any
         * failure it logs the error and returns null, so callers must handle null.
         */
        fun <T: DoctorFragmentAbs> newInstance(clazz: Class<T>): T? {
            var returnValue: T? = null
            try {
                returnValue = clazz.getConstructor().newInstance()
            } catch (ex: Exception) {
                Timber.e("newInstance not implemented $ex")
            }
            return returnValue
        }
    }
}
