/*
 * Binds the common EnterMedicationsPresenter type to this app's own presenter from the ramonitor
 * package.
 */
package com.telrivel.ramonitor.di.entermidications

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.entermedications.EnterMedicationsPresenter
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.network.RmApi

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class EnterMedicationsModuleRa {


    @ForEnterMedicationsRa
    @Provides
    fun providesEditProfilePresenter(
            rmApi: RmApi, boxStore: BoxStore, prefs: SharedPrefersUtils, api: CommonApi
    ): EnterMedicationsPresenter {
        // Fully qualified because it shares its simple name with the imported common presenter,
        // which it is returned as; UserDao is assembled from the parent's BoxStore and prefs.
        return com.telrivel.ramonitor.ui.entermedications.EnterMedicationsPresenter(
                rmApi, UserDao(boxStore, prefs), api)
    }
}
