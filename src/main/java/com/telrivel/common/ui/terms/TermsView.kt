/*
 * Screen contract through which the presenter delivers the loaded terms text.
 */
package com.telrivel.common.ui.terms

import com.telrivel.common.base.BaseView

interface TermsView : BaseView {

    fun setTermsText(terms: String)

}
