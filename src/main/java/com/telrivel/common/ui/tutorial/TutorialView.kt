/*
 * Callbacks the tutorial presenter drives: menu visibility, title and page resource IDs, and
 * closing.
 */
package com.telrivel.common.ui.tutorial

import com.telrivel.common.base.BaseView

interface TutorialView: BaseView {

    fun isSetHasOptionsMenu(isSet: Boolean)

    fun closeTutorialClicked()

    fun setTitle(title: Int)

    fun setTutorial(tutorialResources: List<Int>)

}
