/*
 * The two outcomes the splash presenter reports to its view.
 */
package com.telrivel.common.ui.splash

import com.hannesdorfmann.mosby3.mvp.MvpView

interface SplashView: MvpView {
    fun standardRoutine()
    fun showUpdateDialog()
}
