/*
 * Supplies the report-post presenter and a dialog manager. The presenter is backed by the
 * community repository from the included RepositoryModule, and the dialog manager is bound to the
 * activity given to this module.
 */
package com.telrivel.common.di.reportpost

import android.app.Activity

import com.telrivel.common.di.repository.RepositoryModule
import com.telrivel.common.network.repository.CommunityRepository
import com.telrivel.common.ui.reportpost.ReportPostPresenter
import com.telrivel.common.utils.DialogManager

import dagger.Module
import dagger.Provides

/**
 * This module takes a constructor argument, so Dagger cannot create it. An instance holding the
 * activity must be passed in when the subcomponent is built.
 */
@Module(includes = [RepositoryModule::class])
class ReportPostModule(private val activity: Activity) {
    @ForReportPost
    @Provides
    fun providesReportPostPresenter(
        communityRepository: CommunityRepository
    ): ReportPostPresenter {
        return ReportPostPresenter(communityRepository)
    }

    /**
     * Scoped, so each component builds one DialogManager, tied to the same activity.
     */
    @ForReportPost
    @Provides
    fun providesDialogManager(): DialogManager {
        return DialogManager(activity)
    }
}
