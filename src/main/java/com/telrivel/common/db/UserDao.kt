/*
 * Finds the current user's profile in ObjectBox from the user id held in shared preferences,
 * either directly or as an Observable.
 */
package com.telrivel.common.db

import com.telrivel.common.model.UserProfile
import com.telrivel.common.utils.SharedPrefersUtils

import io.objectbox.BoxStore
import io.reactivex.Observable

import timber.log.Timber

class UserDao(boxStore: BoxStore,
              private val prefs: SharedPrefersUtils)
    : BaseDao(boxStore) {

    fun getCurrentUser(): UserProfile? {
        val userId = prefs.userId
        // A negative stored id means no user.
        return if (userId < 0) {
            null
        } else {
            boxStore.boxFor(UserProfile::class.java).get(userId).apply {
                Timber.d("Founded user $this")
            }
        }
    }

    fun getCurrentUserObservable(): Observable<UserProfile?> {
        // Emits the profile once, or completes without items when there is none.
        return getCurrentUser()?.let { Observable.just<UserProfile?>(it) } ?: Observable.empty<UserProfile?>()
    }
}
