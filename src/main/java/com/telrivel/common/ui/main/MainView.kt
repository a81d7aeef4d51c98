/*
 * Calls that MainPresenter makes on the main screen, beyond those of BaseView.
 */
package com.telrivel.common.ui.main

import com.telrivel.common.base.BaseView

interface MainView : BaseView {
    fun showCommunityRepliesCount(repliesCount: String)
    fun returnToAuthActivity()
}
