/*
 * Callbacks the presenter uses to drive the choose-tutorial screen: setting the title, opening a
 * chosen tutorial, and closing.
 */
package com.telrivel.common.ui.choosetutorial

import androidx.annotation.StringRes

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Tutorial

interface ChooseTutorialView : BaseView {

    fun setTitle(@StringRes title: Int)

    fun showTutorial(tutorial: Tutorial)

    fun closeTutorial()
}
