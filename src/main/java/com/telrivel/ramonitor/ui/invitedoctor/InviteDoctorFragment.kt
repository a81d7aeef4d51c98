/*
 * Fills in the shared invite-doctor screen with this app's details: the profile and doctor screen
 * classes, the pending-provider text and the specialization string. It injects its presenter with
 * a module built from the host activity. When the base class asks for the next screen, the
 * navigation stack is reset to the questions screen.
 */
package com.telrivel.ramonitor.ui.invitedoctor

import androidx.fragment.app.FragmentActivity
import com.telrivel.common.di.invitedoctor.InviteDoctorModule
import com.telrivel.common.ui.doctor.DoctorFragmentAbs
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.common.ui.questions.QuestionsFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.doctor.DoctorFragment
import com.telrivel.ramonitor.ui.profile.ProfileFragment
import com.telrivel.ramonitor.ui.questions.QuestionsFragment

class InviteDoctorFragment : InviteDoctorFragmentAbs() {

    override fun injectPresenter() {
        RmApplication.appComponent.plus(
            InviteDoctorModule(context = activity as FragmentActivity)
        ).inject(this)
    }

    override fun getProfileFragmentClass(): Class<out ProfileFragmentAbs> = ProfileFragment::class.java

    override fun getPendingProviderMessage(): Int = R.string.pending_provider_message

    override fun getDoctorFragmentClass(): Class<out DoctorFragmentAbs> = DoctorFragment::class.java

    override fun showNextScreen() {
        // Clearing before replacing leaves the questions screen as the only entry, so back cannot
        // return here; if mBackstack is null, nothing happens.
        mAppActivity.mBackstack?.let { stack ->
            stack.clear()
            stack.replace(QuestionsFragmentAbs.newInstance(QuestionsFragment::class.java))
        }
    }

    /**
     * Read through the fragment's resources, so this needs the fragment to be attached.
     */
    override fun getDoctorSpecialization(): String = resources.getString(R.string.rheumatologist)
}
