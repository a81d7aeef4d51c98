/*
 * Injects the shared avatars fragment's dependencies by extending the application component with
 * an AvatarModule and injecting into this instance.
 */
package com.telrivel.ramonitor.ui.avatar

import com.telrivel.common.di.avatar.AvatarModule
import com.telrivel.common.ui.avatar.AvatarsFragmentAbs
import com.telrivel.ramonitor.app.RmApplication

class AvatarsFragment: AvatarsFragmentAbs() {
    override fun injectPresenter() {
        RmApplication.appComponent.plus(AvatarModule()).inject(this)
    }
}
