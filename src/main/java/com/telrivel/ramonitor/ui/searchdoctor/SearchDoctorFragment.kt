/*
 * Adapts the shared doctor-search screen to this app by naming its main activity, profile and
 * invite-doctor fragment classes, injecting through the application component, and choosing the
 * screen that follows.
 */
package com.telrivel.ramonitor.ui.searchdoctor

import com.telrivel.common.di.searchdoctor.SearchDoctorModule
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.common.ui.questions.QuestionsFragmentAbs
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.invitedoctor.InviteDoctorFragment
import com.telrivel.ramonitor.ui.main.MainActivity
import com.telrivel.ramonitor.ui.profile.ProfileFragment
import com.telrivel.ramonitor.ui.questions.QuestionsFragment

class SearchDoctorFragment: SearchDoctorFragmentAbs(){

    override fun getMainActivityClass() = MainActivity::class.java
    override fun getProfileFragmentClass() = ProfileFragment::class.java

    override fun getInviteDoctorFragmentClass() = InviteDoctorFragment::class.java

    override fun injectPresenter() {
        RmApplication.appComponent.plus(SearchDoctorModule()).inject(this)
    }

    /**
     * Clearing before replacing means the questions fragment is not stacked on top of earlier
     * screens; when mBackstack is null, both safe calls do nothing.
     */
    override fun showNextScreen() {
        mAppActivity.mBackstack?.clear()
        mAppActivity.mBackstack?.replace(QuestionsFragmentAbs.newInstance(QuestionsFragment::class.java))
    }
}
