/*
 * Screen contract for one inspiration message, filled through initInspirationView once the message
 * loads.
 */
package com.telrivel.common.ui.inspiration

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.InspirationMessage

interface InspirationView : BaseView {

    fun initInspirationView(inspirationMessage: InspirationMessage)

    fun returnToPreviousScreen()
}
