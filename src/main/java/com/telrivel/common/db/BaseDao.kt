package com.telrivel.common.db

import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.Medication
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.User
import com.telrivel.common.model.UserProfile

import io.objectbox.BoxStore

/**
 * Writes entities into the ObjectBox store.
 */
open class BaseDao(val boxStore: BoxStore) {

    /**
     * Stores the profile with its user, pending doctor and doctor. ObjectBox puts a related object
     * by itself only when its id is 0, and these come with the server's ids.
     */
    fun save(profile: UserProfile?) {
        // A null profile stores nothing.
        profile ?: return
        // One transaction, so a failure leaves neither the related objects nor the profile stored.
        boxStore.runInTx {
            profile.user?.target?.let { boxStore.boxFor(User::class.java).put(it) }
            profile.pendingDoctor?.target?.let { boxStore.boxFor(PendingDoctorProfile::class.java).put(it) }
            profile.doctorProfile?.target?.let { boxStore.boxFor(DoctorProfile::class.java).put(it) }
            // Put last, after the objects its relations point to.
            boxStore.boxFor(UserProfile::class.java).put(profile)
        }
    }

    /** The id is the server's, so putting it again updates the stored profile. */
    fun saveOrUpdate(profile: UserProfile) {
        save(profile)
    }

    fun save(medications: List<Medication>) {
        boxStore.boxFor(Medication::class.java).put(medications)
    }

    fun <T> saveEntity(entity: T?, clazz: Class<T>) {
        // A null entity is ignored; otherwise it goes into the box of clazz.
        entity ?: return
        boxStore.boxFor(clazz).put(entity)
    }
}
