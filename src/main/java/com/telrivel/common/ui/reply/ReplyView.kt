/*
 * Calls the reply screen offers its presenter for navigation, the post button and tags.
 */
package com.telrivel.common.ui.reply

import com.telrivel.common.base.BaseView

interface ReplyView : BaseView {
    fun returnToPreviousScreen()
    fun setButtonPostEnabled(isEnabled: Boolean)
    fun resetTagEdit()
    fun addTag(tag: String)
}
