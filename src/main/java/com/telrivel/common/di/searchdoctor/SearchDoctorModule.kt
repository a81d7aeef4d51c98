/*
 * Builds the search-doctor presenter from the API client and a UserDao made from the object store
 * and preferences. All three inputs come from the enclosing component.
 */
package com.telrivel.common.di.searchdoctor

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.searchdoctor.SearchDoctorPresenter
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class SearchDoctorModule {
    /**
     * Scoped, so the UserDao and presenter are made once per component. This UserDao is separate
     * from any UserDao that RepositoryModule provides.
     */
    @ForSearchDoctor
    @Provides
    fun providesSearchDoctorPresenter(
        boxStore: BoxStore,
        prefs: SharedPrefersUtils,
        api: CommonApi
    ): SearchDoctorPresenter {
        return SearchDoctorPresenter(UserDao(boxStore, prefs), api)
    }
}
