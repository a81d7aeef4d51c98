/*
 * Lets the presenter hand one gender's avatar list and their base URL to the screen.
 */
package com.telrivel.common.ui.avatar

import com.telrivel.common.base.BaseView

interface AvatarsView : BaseView {
    fun showAvatars(avatars: MutableList<String>, baseUrl: String)
}
