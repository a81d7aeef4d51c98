/*
 * Holds one medication record, with Gson mapping the JSON keys "medication_id" and "isMine" onto
 * differently named properties, and carries it between Android components as a Parcel or through
 * Java serialization. Identity rests on id alone: equals and hashCode ignore every other field, so
 * hash sets and maps treat two records with the same id as one entry. The Parcel constructor reads
 * values in exactly the order writeToParcel writes them, so adding or reordering a property means
 * changing both in step.
 */
package com.telrivel.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Medication(
    var id: Long = 0,
    @SerializedName("medication_id")
    var medicationId: Long? = null,
    var name: String = "",
    var active_component: String? = null,
    var synonyms: String? = null,
    var created_at: Int? = 0,
    var updated_at: Int? = 0,
    var status: Int? = 0,
    var created_by: String? = null,
    var daily: Int? = 0,
    var preventive: Int? = 0,

    @SerializedName("isMine")
    var mine: Boolean = false,
    var count: Int? = 0,
    var efficiency: Int? = 0
): Parcelable, Serializable {

    // Two medications are equal when they are of the same class and share the same id.
    override fun equals(other: Any?): Boolean {
        // Comparing javaClass rather than using an is-check means an instance of a subclass is
        // never equal to a plain Medication, even with the same id.
        return if (other?.javaClass == javaClass) {
            val m = other as Medication
            m.id == id
        } else {
            false
        }
    }

    /**
     * Hashes only id, to stay consistent with equals; records with id 0 all collide.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild parcelled objects.
     */
    companion object CREATOR : Parcelable.Creator<Medication> {
        override fun createFromParcel(parcel: Parcel): Medication {
            return Medication(parcel)
        }

        override fun newArray(size: Int): Array<Medication?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nullable fields go through readValue, so a null written by writeValue comes back as null; a
     * null name becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeValue(medicationId)
        parcel.writeString(name)
        parcel.writeString(active_component)
        parcel.writeString(synonyms)
        parcel.writeValue(created_at)
        parcel.writeValue(updated_at)
        parcel.writeValue(status)
        parcel.writeString(created_by)
        parcel.writeValue(daily)
        parcel.writeValue(preventive)
        // The Boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (mine) 1 else 0)
        parcel.writeValue(count)
        parcel.writeValue(efficiency)
    }

    override fun describeContents(): Int {
        return 0
    }
}
