/*
 * Stores a tag as an ObjectBox entity linked to one UserProfile, and lets it travel inside a
 * Parcel. writeToParcel and Creator.createFromParcel must use the same field order: id, name, then
 * the profile link.
 */
package com.telrivel.common.model

import android.os.Parcel
import android.os.Parcelable

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class Tag(
    @Id
    var id: Long,
    var name: String? = null,
    var userProfile: ToOne<UserProfile>? = null
) : Parcelable {

    // Set by the generated TagCursor when the entity is put or read.
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // The ToOne link is written with Java serialization and read back by the cast in
        // createFromParcel.
        parcel.writeSerializable(userProfile)
    }

    class Creator : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            return Tag(
                parcel.readLong(),
                parcel.readString(),
                parcel.readSerializable() as ToOne<UserProfile>?
            )
        }

        /**
         * Gives arrays of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up to rebuild Parcelable
         * objects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = Creator()
    }
}
