/*
 * Binds the shared inspiration messages screen to this app by naming InspirationFragment as the
 * inspiration fragment class it should use and injecting its presenter through the application
 * component.
 */
package com.telrivel.ramonitor.ui.inspiration

import androidx.fragment.app.FragmentActivity
import com.telrivel.common.di.inspiration.InspirationMessagesModule
import com.telrivel.common.ui.inspiration.InspirationFragmentAbs
import com.telrivel.common.ui.inspiration.InspirationMessagesFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

class InspirationMessagesFragment : InspirationMessagesFragmentAbs() {

    override fun getInspirationFragmentClass(): Class<InspirationFragmentAbs>
        = InspirationFragment::class.java as Class<InspirationFragmentAbs>

    override fun injectPresenter() {
        // The module is built from the host activity, so this must run while the fragment is
        // attached, or the cast throws.
        RmApplication.appComponent.plus(
            InspirationMessagesModule(
                context = activity as FragmentActivity
            )
        ).inject(this)
    }
}
