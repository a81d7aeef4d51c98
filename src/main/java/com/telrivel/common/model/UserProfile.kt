/*
 * UserProfile is an ObjectBox entity that Gson also fills from JSON under its serialized names,
 * and it can be passed between Android components as a Parcelable. The Parcel constructor reads
 * the plain fields in exactly the order writeToParcel writes them, so the two lists must change
 * together. The ToOne and ToMany relations and __boxStore are not written to the parcel, so a copy
 * made from a parcel carries none of the relations.
 */
package com.telrivel.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telrivel.common.utils.Hardcode
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
class UserProfile() : Parcelable {
    @SerializedName("user_id")
    @Id(assignable = true)
    var id: Long = 0L
    var locale: String? = null
    @SerializedName("firstname")
    var firstName: String? = null
    @SerializedName("lastname")
    var lastName: String? = null
    var gender: String? = null
    var email: String? = null
    @SerializedName("doctor_id")
    var doctorId: Long? = null
    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null
    @SerializedName("deletion_date")
    var deletionDate: String? = null
    @SerializedName("avatar_path")
    var avatarPath: String? = null
    @SerializedName("avatar_base_url")
    var avatarBaseUrl: String? = null
    @SerializedName("default_name")
    var defaultName: String? = null
    @SerializedName("default_image_path")
    var defaultImagePath: String? = null
    @SerializedName("default_image_url")
    var defaultImageUrl: String? = null
    @SerializedName("achievements_score")
    var achievementsScore: Int? = 0
    var likes: Int = 0
    var replies: Int = 0
    @SerializedName("next_appointment")
    var nextAppointment: String? = null
    @SerializedName("device_token")
    var fcmToken: String? = null
    @SerializedName("notification_time")
    var notificationTime: String? = null
    @Hardcode
    @SerializedName("condition_id")
    var conditionId: Long = 1L
    @SerializedName("device_type")
    var pushType: String? = null
    @SerializedName("platelet_goal")
    var plateletGoal: Long? = 0L
    @SerializedName("allow_emails")
    var allowEmails: Int? = 0
    /**
     * Each relation is bound to this instance through the generated UserProfile_ properties, so it
     * is created per object and never assigned from another profile.
     */
    val user: ToOne<User> = ToOne(this, UserProfile_.user)
    @SerializedName("default")
    var defaultAvatar: ToOne<File> = ToOne(this, UserProfile_.defaultAvatar)
    var picture: ToOne<File> = ToOne(this, UserProfile_.picture)
    var doctorProfile: ToOne<DoctorProfile> = ToOne(this, UserProfile_.doctorProfile)
    var pendingDoctor: ToOne<PendingDoctorProfile> = ToOne(this, UserProfile_.pendingDoctor)
    /**
     * The declared type is List, but the value is an ObjectBox ToMany, so ObjectBox manages its
     * contents.
     */
    var tags: List<Tag>? = ToMany(this, UserProfile_.tags)
    @SerializedName("reported")
    var isReported: Boolean = false
    // Set by the generated UserProfileCursor when the entity is put or read.
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        locale = parcel.readString()
        firstName = parcel.readString()
        lastName = parcel.readString()
        gender = parcel.readString()
        email = parcel.readString()
        // writeValue records a type marker, so readValue returns null when null was written, and
        // the safe cast keeps doctorId null instead of throwing.
        doctorId = parcel.readValue(Long::class.java.classLoader) as? Long
        dateOfBirth = parcel.readString()
        deletionDate = parcel.readString()
        avatarPath = parcel.readString()
        avatarBaseUrl = parcel.readString()
        defaultName = parcel.readString()
        defaultImagePath = parcel.readString()
        defaultImageUrl = parcel.readString()
        achievementsScore = parcel.readValue(Int::class.java.classLoader) as? Int
        likes = parcel.readInt()
        replies = parcel.readInt()
        nextAppointment = parcel.readString()
        fcmToken = parcel.readString()
        notificationTime = parcel.readString()
        conditionId = parcel.readLong()
        pushType = parcel.readString()
        plateletGoal = parcel.readValue(Long::class.java.classLoader) as? Long
        allowEmails = parcel.readValue(Int::class.java.classLoader) as? Int
        // Here a hard cast is used, which relies on writeToParcel always having written a Boolean
        // in this position.
        isReported = parcel.readValue(Boolean::class.java.classLoader) as Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(locale)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(gender)
        parcel.writeString(email)
        parcel.writeValue(doctorId)
        parcel.writeString(dateOfBirth)
        parcel.writeString(deletionDate)
        parcel.writeString(avatarPath)
        parcel.writeString(avatarBaseUrl)
        parcel.writeString(defaultName)
        parcel.writeString(defaultImagePath)
        parcel.writeString(defaultImageUrl)
        parcel.writeValue(achievementsScore)
        parcel.writeInt(likes)
        parcel.writeInt(replies)
        parcel.writeString(nextAppointment)
        parcel.writeString(fcmToken)
        parcel.writeString(notificationTime)
        parcel.writeLong(conditionId)
        parcel.writeString(pushType)
        parcel.writeValue(plateletGoal)
        parcel.writeValue(allowEmails)
        parcel.writeValue(isReported)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR because Android looks up the Parcelable creator under
     * that name when it rebuilds a UserProfile.
     */
    companion object CREATOR : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            return UserProfile(parcel)
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null name parts become empty, but the separating space is always kept: firstName "Ana" with
     * a null lastName gives "Ana ", and two nulls give " ".
     */
    fun getFullNameOrEmptyStr() = "${firstName ?: ""} ${lastName ?: ""}"

}
