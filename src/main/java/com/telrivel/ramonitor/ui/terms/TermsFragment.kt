/*
 * Binds the shared terms screen to this app by injecting its presenter through the application
 * component with a new TermsModule.
 */
package com.telrivel.ramonitor.ui.terms

import com.telrivel.common.di.terms.TermsModule
import com.telrivel.common.ui.terms.TermsFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

class TermsFragment: TermsFragmentAbs(){

    override fun injectPresenter() {
        RmApplication.appComponent.plus(TermsModule()).inject(this)
    }
}
