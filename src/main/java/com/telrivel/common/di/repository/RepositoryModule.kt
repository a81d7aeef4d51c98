/*
 * Provides unscoped data-layer objects: a UserDao over the object store and preferences, and a
 * CommunityRepository implemented by CommunityRepositoryIml. Dagger resolves the repository's
 * UserDao through the first provider.
 */
package com.telrivel.common.di.repository

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.repository.CommunityRepository
import com.telrivel.common.network.repository.CommunityRepositoryIml
import com.telrivel.common.utils.SharedPrefersUtils

import dagger.Module
import dagger.Provides

import io.objectbox.BoxStore

@Module
class RepositoryModule {

    /**
     * Unscoped, so every injection point gets a fresh UserDao.
     */
    @Provides
    fun providesUserDao(
        boxStore: BoxStore,
        prefs: SharedPrefersUtils
    ) = UserDao(boxStore, prefs)

    /**
     * Also unscoped. A new repository is built per request, taking preferences, then the DAO, then
     * the API.
     */
    @Provides
    fun providesCommunityRepository(
        commonApi: CommonApi,
        userDao: UserDao,
        sharedPrefersUtils: SharedPrefersUtils
    ): CommunityRepository {
        return CommunityRepositoryIml(
            sharedPrefersUtils,
            userDao,
            commonApi
        )
    }
}
