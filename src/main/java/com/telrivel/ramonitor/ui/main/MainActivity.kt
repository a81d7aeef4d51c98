/*
 * Configures the shared main activity for this app. Every screen the base class can open is handed
 * over as a concrete class through a getter. Only the reports screen is built here, in
 * onActionReport. The activity also supplies the drawer logo, the resources and share links, the
 * key for push extra data and a rate-app dialog, and it injects its presenter through the
 * application component with a MainModule.
 */
package com.telrivel.ramonitor.ui.main

import com.telrivel.common.di.main.MainModule
import com.telrivel.common.ui.auth.AuthActivityAbs
import com.telrivel.common.ui.choosetutorial.ChooseTutorialFragmentAbs
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.doctor.DoctorFragmentAbs
import com.telrivel.common.ui.doctormessage.DoctorMessageFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.feedback.FeedbackFragmentAbs
import com.telrivel.common.ui.home.HomeFragmentAbs
import com.telrivel.common.ui.insights.InsightsNewFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import com.telrivel.common.ui.terms.TermsFragmentAbs
import com.telrivel.common.utils.RateAppCommon
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.auth.AuthActivity
import com.telrivel.ramonitor.ui.choosetutorial.ChooseTutorialFragment
import com.telrivel.ramonitor.ui.community.CommunityFragment
import com.telrivel.ramonitor.ui.doctor.DoctorFragment
import com.telrivel.ramonitor.ui.doctormessage.DoctorMessageFragment
import com.telrivel.ramonitor.ui.editprofile.EditProfileFragment
import com.telrivel.ramonitor.ui.feedback.FeedbackFragment
import com.telrivel.ramonitor.ui.home.HomeFragment
import com.telrivel.ramonitor.ui.insights.InsightsFragment
import com.telrivel.ramonitor.ui.inspiration.InspirationFragment
import com.telrivel.ramonitor.ui.inspiration.InspirationMessagesFragment
import com.telrivel.ramonitor.ui.profile.ProfileFragment
import com.telrivel.ramonitor.ui.reportpost.ReportPostFragment
import com.telrivel.ramonitor.ui.reports.ReportsFragment
import com.telrivel.ramonitor.ui.terms.TermsFragment
import com.telrivel.ramonitor.utils.RateApp

class MainActivity : MainActivityAbs() {

    override fun drawerLogoResId(): Int {
        return R.drawable.logo_ra_splash
    }

    /**
     * Both links and the push key come from getters that return constants, so every read gives the
     * same value.
     */
    override val mResourcesLink: String
        get() = "https://www.health-tracker.example/resources"
    override val mShareLink: String
        get() = "http://health-tracker.example/share"
    override val pushExtraDataKey: String
        get() = "com.telrivel.rheumatoidmonitor.extra_key_1"

    /**
     * Adds a MainModule to the application component and injects this activity; unlike the
     * fragments' modules, it is given no context.
     */
    override fun injectPresenter() {
        RmApplication.appComponent.plus(
            MainModule()
        ).inject(this)
    }

    /**
     * Each screen getter maps a base Abs type to this app's subclass, so a replacement screen here
     * has to extend the matching Abs type.
     */
    override val homeFragmentClass: Class<out HomeFragmentAbs>
        get() = HomeFragment::class.java

    /**
     * Reports is the one screen this class builds itself, through ReportsFragment.newInstance,
     * instead of naming a class. Replace swaps out the current screen, and if mBackstack is null,
     * nothing happens.
     */
    override fun onActionReport() {
        mBackstack?.replace(
            screen = ReportsFragment.newInstance()
        )
    }

    override val feedbackFragmentClass: Class<out FeedbackFragmentAbs>
        get() = FeedbackFragment::class.java

    override val authActivityClass: Class<out AuthActivityAbs>
        get() = AuthActivity::class.java

    override val termsFragmentClass: Class<out TermsFragmentAbs>
        get() = TermsFragment::class.java

    override val doctorFragmentClass: Class<out DoctorFragmentAbs>
        get() = DoctorFragment::class.java

    override val doctorMessageFragmentClass: Class<out DoctorMessageFragmentAbs>
        get() = DoctorMessageFragment::class.java

    override val profileFragmentClass: Class<out ProfileFragmentAbs>
        get() = ProfileFragment::class.java

    override val editProfileFragmentClass: Class<out EditProfileFragmentAbs>
        get() = EditProfileFragment::class.java

    override val communityFragmentClass: Class<out CommunityFragmentAbs>
        get() = CommunityFragment::class.java

    /**
     * The insights screen is InsightsFragment, which the property type requires to extend
     * InsightsNewFragmentAbs.
     */
    override val insightsFragmentClass: Class<out InsightsNewFragmentAbs>
        get() = InsightsFragment::class.java

    override val inspirationFragmentClass: Class<out InspirationFragmentAbs>
        get() = InspirationFragment::class.java

    override val inspirationMessagesFragmentClass: Class<out InspirationMessagesFragmentAbs>
        get() = InspirationMessagesFragment::class.java

    override val chooseTutorialFragmentClass: Class<out ChooseTutorialFragmentAbs>
        get() = ChooseTutorialFragment::class.java

    override val reportPostFragmentClass: Class<out ReportPostFragmentAbs>
        get() = ReportPostFragment::class.java

    /**
     * Because this is a getter that constructs its value, every read creates a new RateApp; a
     * caller that needs one instance across calls has to keep the first one it gets.
     */
    override val rateAppDialog: RateAppCommon
        get() = RateApp()

}
