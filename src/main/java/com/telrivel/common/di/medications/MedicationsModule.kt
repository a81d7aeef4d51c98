/*
 * Provides the medications screen's objects. A DialogManager is tied to the Activity passed in,
 * and a MedicationsListPresenter combines it with a BaseDao over the BoxStore and the CommonApi.
 */
package com.telrivel.common.di.medications

import android.app.Activity

import com.telrivel.common.db.BaseDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.medications.MedicationsListPresenter
import com.telrivel.common.utils.DialogManager

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class MedicationsModule(private val activity: Activity) {

    @ForMedications
    @Provides
    fun providesDialogManager(): DialogManager = DialogManager(activity)

    /**
     * Unlike the login module, this presenter takes no SharedPrefersUtils.
     */
    @ForMedications
    @Provides
    fun providesMedicationsPresenter(
            boxStore: BoxStore,
            api: CommonApi,
            dialogManager: DialogManager
    ): MedicationsListPresenter = MedicationsListPresenter(BaseDao(boxStore), api, dialogManager)

}
