/*
 * Gives the shared reply screen this app's injection, using a module that takes no arguments.
 */
package com.telrivel.ramonitor.ui.reply

import com.telrivel.common.di.reply.ReplyModule
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

class ReplyFragment : ReplyFragmentAbs() {

    override fun injectPresenter() {
        RmApplication.appComponent.plus(ReplyModule()).inject(this)
    }
}
