/*
 * Callbacks the feedback presenter calls on the screen, besides BaseView's.
 */
package com.telrivel.common.ui.feedback

import com.telrivel.common.base.BaseView

interface FeedbackView : BaseView{

    fun showSuccessDialog()

    fun sendButtonEnableChanged(enabled : Boolean)
}
