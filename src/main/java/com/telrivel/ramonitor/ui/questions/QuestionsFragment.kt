/*
 * Adapts the shared questions screen to this app by naming its profile and main screens and
 * injecting its presenter.
 */
package com.telrivel.ramonitor.ui.questions

import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.common.ui.questions.QuestionsFragmentAbs
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.questionregistration.QuestionModule
import com.telrivel.ramonitor.ui.main.MainActivity
import com.telrivel.ramonitor.ui.profile.ProfileFragment

class QuestionsFragment : QuestionsFragmentAbs() {

    override fun getProfileFragmentClass(): Class<ProfileFragmentAbs>
            = ProfileFragment::class.java as Class<ProfileFragmentAbs>

    override fun getMainActivityClass(): Class<MainActivityAbs>
            = MainActivity::class.java as Class<MainActivityAbs>

    override fun injectPresenter() {
        // Unlike the other screens here, its module comes from this app's own di package and takes
        // no activity, so this call needs no activity cast.
        RmApplication.appComponent.plus(QuestionModule()).inject(this)
    }
}
