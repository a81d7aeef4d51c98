/*
 * Adapts the shared doctor screen for this app. It injects the presenter through a DoctorModule
 * tied to the host activity and supplies the search and invite fragment classes. It also provides
 * the string resource ids for the delete-provider question and the pending-provider message.
 */
package com.telrivel.ramonitor.ui.doctor

import android.app.Activity
import com.telrivel.common.di.doctor.DoctorModule
import com.telrivel.common.ui.doctor.DoctorFragmentAbs
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.invitedoctor.InviteDoctorFragment
import com.telrivel.ramonitor.ui.searchdoctor.SearchDoctorFragment

class DoctorFragment : DoctorFragmentAbs() {
    override fun getSearchDoctorFragmentClass(): Class<SearchDoctorFragmentAbs> = SearchDoctorFragment::class.java as Class<SearchDoctorFragmentAbs>
    override fun getInviteDoctorFragmentClass(): Class<InviteDoctorFragmentAbs> = InviteDoctorFragment::class.java as Class<InviteDoctorFragmentAbs>

    override fun injectPresenter() {
        // As in the other screens here, the fragment must be attached so that activity is non-null
        // for the cast.
        RmApplication.appComponent.plus(DoctorModule(activity as Activity)).inject(this)
    }

    override fun getDeleteDoctorMessageResId(): Int = R.string.delete_provider_question

    override fun getPendingProviderMessage(): Int = R.string.pending_provider_message
}
