/*
 * Holds a community post mapped from JSON by Gson and makes it Parcelable so it can travel in a
 * Parcel. writeToParcel and CREATOR.createFromParcel form a pair: every field is written and read
 * back in the same order and with the same type. The nested patient goes through writeParcelable
 * and readParcelable, while tags are written as a presence flag, then a count, then each Tag's own
 * parcel form.
 */
package com.telrivel.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CommunityPost(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("patient_id") var patientId: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("body") var body: String? = null,
    @SerializedName("likes") var likes: Int = 0,
    @SerializedName("created_at") var createdAt: Int = 0,
    @SerializedName("updated_at") var updatedAt: Int = 0,
    @SerializedName("replies") var replies: Int = 0,
    @SerializedName("photo_base_url") var photoBaseUrl: String? = null,
    @SerializedName("photo_path") var photoPath: String? = null,
    @SerializedName("isLiked") var isLiked: String? = null,
    @SerializedName("patient") var patient: UserProfile? = null,
    @SerializedName("reported") var isReported: Boolean = false,
    var tags: List<Tag>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityPost> = object : Parcelable.Creator<CommunityPost> {
            override fun createFromParcel(source: Parcel): CommunityPost {
                // Reads must mirror writeToParcel exactly; reordering or adding a field on only
                // one side misaligns every later read.
                val id = source.readLong()
                val patientId = source.readInt()
                val name = source.readString()
                val body = source.readString()
                val likes = source.readInt()
                val createdAt = source.readInt()
                val updatedAt = source.readInt()
                val replies = source.readInt()
                val photoBaseUrl = source.readString()
                val photoPath = source.readString()
                val isLiked = source.readString()
                // The class loader lets the UserProfile class be resolved; a patient written as
                // null comes back as null.
                val patient = source.readParcelable<UserProfile>(CommunityPost::class.java.classLoader)
                // The boolean travels as an int: 1 for true, 0 for false, and any nonzero value
                // reads as true.
                val isReported = source.readInt() != 0
                val tags: MutableList<Tag>?
                if (source.readInt() != 0) {
                    val tagsCount = source.readInt()
                    tags = ArrayList(tagsCount)
                    // Runs tagsCount times with the index unused; for example, 3 gives i = 3, 2,
                    // 1, and 0 gives no passes.
                    for (i in tagsCount downTo 1)
                        // Tags are read with Tag.CREATOR directly because they were written
                        // without the class-name header that readParcelable expects.
                        tags.add(Tag.CREATOR.createFromParcel(source))
                } else
                    tags = null
                return CommunityPost(
                    id,
                    patientId,
                    name,
                    body,
                    likes,
                    createdAt,
                    updatedAt,
                    replies,
                    photoBaseUrl,
                    photoPath,
                    isLiked,
                    patient,
                    isReported,
                    tags
                )
            }

            override fun newArray(size: Int): Array<CommunityPost?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returning 0 declares that no special objects such as file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(patientId)
        dest.writeString(name)
        dest.writeString(body)
        dest.writeInt(likes)
        dest.writeInt(createdAt)
        dest.writeInt(updatedAt)
        dest.writeInt(replies)
        dest.writeString(photoBaseUrl)
        dest.writeString(photoPath)
        dest.writeString(isLiked)
        dest.writeParcelable(patient, flags)
        dest.writeInt(if (isReported) 1 else 0)
        if (tags != null) {
            dest.writeInt(1)
            // tags is a mutable property, so it cannot be smart-cast after the null check.
            val count = tags!!.size
            dest.writeInt(count)
            for (t in tags!!) t.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

}
