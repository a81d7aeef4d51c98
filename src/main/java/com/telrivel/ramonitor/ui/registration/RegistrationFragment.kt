/*
 * Tailors the shared registration screen to this app: it names the doctor-search and terms
 * screens, injects its presenter from the hosting activity, and supplies the app name, the terms
 * label and the email checkbox visibility.
 */
package com.telrivel.ramonitor.ui.registration

import android.app.Activity
import android.view.View
import com.telrivel.common.di.registration.RegistrationModule
import com.telrivel.common.ui.registration.RegistrationFragmentAbs
import com.telrivel.common.ui.searchdoctor.SearchDoctorFragmentAbs
import com.telrivel.common.ui.terms.TermsFragmentAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.searchdoctor.SearchDoctorFragment
import com.telrivel.ramonitor.ui.terms.TermsFragment

class RegistrationFragment : RegistrationFragmentAbs() {

    /**
     * A new Class reference on each read, unchecked-cast to the abstract type.
     */
    override val searchDoctorFragmentClass: Class<SearchDoctorFragmentAbs> get() {
        return SearchDoctorFragment::class.java as Class<SearchDoctorFragmentAbs>
    }

    override val termsClass: Class<TermsFragmentAbs> get() {
        return TermsFragment::class.java as Class<TermsFragmentAbs>
    }

    override fun injectPresenter() {
        // Throws if called before the fragment is attached, since the activity is then null.
        RmApplication.appComponent.plus(RegistrationModule(activity as Activity)).inject(this)
    }

    override val appName: String
            get() = getString(R.string.app_name)

    override val mCheckboxEmailVisibility: Int
            get() = View.GONE

    override val termsLabel: Int
            get() = R.string.by_registering_terms
}
