/*
 * Dagger module that builds the doctor message presenter from the storage box, preferences and
 * network API.
 */
package com.telrivel.common.di.doctormessage

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.doctormessage.DoctorMessagePresenter
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class DoctorMessageModule {

    /**
     * Scoped, so each request within one component gets the same presenter, with its own UserDao
     * built here.
     */
    @ForDcotorMessage
    @Provides
    fun providesDcotorMessagePresenter(boxStore: BoxStore, prefs: SharedPrefersUtils, api: CommonApi): DoctorMessagePresenter {
        return DoctorMessagePresenter(UserDao(boxStore, prefs), api)
    }

}
