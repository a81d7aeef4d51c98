/*
 * Supplies the shared inspiration screen with this app's dependencies by adding an
 * InspirationModule to the application component and injecting this fragment.
 */
package com.telrivel.ramonitor.ui.inspiration

import com.telrivel.common.di.inspiration.InspirationModule
import com.telrivel.common.ui.inspiration.InspirationFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

class InspirationFragment : InspirationFragmentAbs() {
    override fun injectPresenter() {
        RmApplication.appComponent.plus(
            InspirationModule()
        ).inject(this)
    }
}
