/*
 * Provides a DialogManager and a CreateMedicationPresenter under ForCreateMedication, and the
 * presenter receives that same scoped DialogManager together with a CommonApi from the parent
 * graph.
 */
package com.telrivel.common.di.createmedication

import android.app.Activity
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.createmedication.CreateMedicationPresenter
import com.telrivel.common.utils.DialogManager
import dagger.Module
import dagger.Provides

@Module
class CreateMedicationModule(val activity: Activity) {

    @ForCreateMedication
    @Provides
    fun providesDialogManager() = DialogManager(activity)

    @ForCreateMedication
    @Provides
    fun providesCreateMedicationPresenter(dialogManager: DialogManager, api: CommonApi) =
            CreateMedicationPresenter(dialogManager, api)
}
