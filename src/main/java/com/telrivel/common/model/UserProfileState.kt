/*
 * Holds a user's profile as a mutable, parcelable value so it can be passed between Android
 * components. fromUserProfile builds it from a UserProfile. BaseUtils turns the date strings into
 * DateTime, and the email and OAuth fields come from the linked user. The parcel constructor and
 * writeToParcel must read and write fields in the same order, so any field added or moved has to
 * change in both places.
 */
package com.telrivel.common.model

import android.os.Parcel
import android.os.Parcelable

import com.telrivel.common.utils.BaseUtils

import org.joda.time.DateTime

data class UserProfileState(
    var firstName: String? = null,
    var lastName: String? = null,
    var gender: String? = null,
    var dateOfBirth: DateTime? = null,
    var deletionDate: DateTime? = null,
    var avatarPath: String? = null,
    var avatarBaseUrl: String? = null,
    var defaultName: String? = null,
    var defaultImagePath: String? = null,
    var defaultImageUrl: String? = null,
    var nextAppointment: DateTime? = null,
    var email: String? = null,
    var allowEmail: Int? = 0,
    var oauthClient: String? = null,
    var oauthClientId: String? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, with DateTime values carried as
     * Serializable. For allowEmail, a zero flag gives null. Otherwise the next int is the value,
     * so flag 1 then 0 gives 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as DateTime?,
        parcel.readSerializable() as DateTime?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as DateTime?,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(gender)
        parcel.writeSerializable(dateOfBirth)
        parcel.writeSerializable(deletionDate)
        parcel.writeString(avatarPath)
        parcel.writeString(avatarBaseUrl)
        parcel.writeString(defaultName)
        parcel.writeString(defaultImagePath)
        parcel.writeString(defaultImageUrl)
        parcel.writeSerializable(nextAppointment)
        parcel.writeString(email)
        // Presence flag, followed by the value when set
        val allowEmail = allowEmail
        // The local copy above lets the nullable var be smart-cast to Int here.
        if (allowEmail != null) {
            parcel.writeInt(1)
            parcel.writeInt(allowEmail)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(oauthClient)
        parcel.writeString(oauthClientId)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where the Parcelable framework looks
         * for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfileState> {
            override fun createFromParcel(parcel: Parcel): UserProfileState {
                return UserProfileState(parcel)
            }

            override fun newArray(size: Int): Array<UserProfileState?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * email, oauthClient and oauthClientId become null when the user or its target is null.
         * The positional arguments mixed with named ones stay valid only while they follow the
         * constructor's parameter order.
         */
        @JvmStatic
        fun fromUserProfile(userProfile: UserProfile): UserProfileState {
            return UserProfileState(
                userProfile.firstName,
                userProfile.lastName,
                userProfile.gender,
                dateOfBirth = BaseUtils.getDateFromStringDateResponse(userProfile.dateOfBirth),
                deletionDate = BaseUtils.getDateFromDeletionAccountString(userProfile.deletionDate),
                userProfile.avatarPath,
                userProfile.avatarBaseUrl,
                userProfile.defaultName,
                userProfile.defaultImagePath,
                userProfile.defaultImageUrl,
                nextAppointment = BaseUtils.getDateFromStringDateResponse(userProfile.nextAppointment),
                email = userProfile.user?.target?.email,
                userProfile.allowEmails,
                userProfile.user?.target?.oauthClient,
                userProfile.user?.target?.oauthClientId
            )
        }
    }
}
