/*
 * Sets up process-wide services: MultiDex in attachBaseContext, before onCreate, then Crashlytics
 * collection, the Dagger AppComponent and a FirebaseAnalytics instance, both kept in companion
 * fields for global access.
 */
package com.telrivel.ramonitor.app

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrivel.ramonitor.di.AppComponent
import com.telrivel.ramonitor.di.AppModule
import com.telrivel.ramonitor.di.DaggerAppComponent

class RmApplication : Application() {
    companion object {
        /**
         * Set once in onCreate, and only this class can assign it; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appComponent: AppComponent
            private set
        lateinit var analitics: FirebaseAnalytics
            private set
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        appComponent = buildComponent()
        analitics = FirebaseAnalytics.getInstance(this)
    }

    private fun buildComponent(): AppComponent {
        return DaggerAppComponent.builder().appModule(AppModule(this)).build()
    }
}
