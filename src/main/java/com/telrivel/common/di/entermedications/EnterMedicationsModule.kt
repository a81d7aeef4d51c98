/*
 * Dagger module that constructs the medication entry presenter from the storage box, preferences
 * and network API.
 */
package com.telrivel.common.di.entermedications

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.entermedications.EnterMedicationsPresenter
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class EnterMedicationsModule {

    /**
     * Cached in the ForEnterMedications scope; the UserDao built here belongs to that single
     * presenter.
     */
    @ForEnterMedications
    @Provides
    fun providesEditProfilePresenter(boxStore: BoxStore, prefs: SharedPrefersUtils, api: CommonApi): EnterMedicationsPresenter {
        return EnterMedicationsPresenter(UserDao(boxStore, prefs), api)
    }

}
