/*
 * Gives the shared splash screen the home and auth activity classes it may open, injects its
 * presenter, and supplies this app's push key, update warning, logo and store link.
 */
package com.telrivel.ramonitor.ui.splash

import com.telrivel.common.di.splash.SplashModule
import com.telrivel.common.ui.auth.AuthActivityAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.splash.SplashActivityAbs
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.ui.auth.AuthActivity
import com.telrivel.ramonitor.ui.main.MainActivity

class SplashActivity: SplashActivityAbs(){

    override fun getHomeActivityClass() = MainActivity::class.java

    override fun getAuthActivityClass() = AuthActivity::class.java

    override fun injectPresenter() {
        RmApplication.appComponent.plus(SplashModule()).inject(this)
    }

    /**
     * The fixed key the base class uses for push extra data; data stored under any other key will
     * not be found.
     */
    override fun getPushExtraDataKey() = "com.telrivel.rheumatoidmonitor.extra_key_1"

    override fun getUpdateVersionMessage() = R.string.old_version_warning

    override fun logoResId() = R.drawable.logo_ra_splash

    /**
     * A market: URI, which Android passes to an installed app store to show the listing for the
     * package id given.
     */
    override fun marketUrl() = "market://details?id=com.telrivel.rheumatoidmonitor"
}
