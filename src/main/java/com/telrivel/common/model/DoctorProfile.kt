/*
 * Models a doctor's identity, office contact and portal details, filled by Gson from snake_case
 * JSON keys and passable between Android components either as Serializable or as Parcelable. The
 * secondary constructor and writeToParcel form a matched pair: writeToParcel writes the fields in
 * declaration order, the two ids as boxed values and the rest as nullable strings, and the
 * constructor reads them back in that same order. CREATOR is the object Android uses to rebuild
 * instances and arrays from a Parcel.
 */
package com.telrivel.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DoctorProfile(
    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("user_id")
    var userId: Long? = null,
    @SerializedName("firstname")
    var firstName: String? = null,
    @SerializedName("lastname")
    var lastName: String? = null,
    @SerializedName("photo_path")
    var photoPath: String? = null,
    @SerializedName("photo_base_url")
    var photoBaseUrl: String? = null,
    @SerializedName("office_phone")
    var officePhone: String? = null,
    @SerializedName("office_email")
    var officeEmail: String? = null,
    @SerializedName("office_address")
    var officeAddress: String? = null,
    @SerializedName("office_city")
    var officeCity: String? = null,
    @SerializedName("office_state")
    var officeState: String? = null,
    @SerializedName("office_zip")
    var officeZip: String? = null,
    @SerializedName("access_code")
    var accessCode: String? = null,
    @SerializedName("portal_url")
    var portalUrl: String? = null,
    @SerializedName("my_chart_link")
    var myChartLink: String? = null
): Serializable, Parcelable {

    /**
     * Reads must mirror writeToParcel exactly, so adding or reordering a field on only one side
     * shifts every later value into the wrong property. The safe cast yields null if the stored
     * value is not a Long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Using writeValue rather than writeLong lets a null id or userId be written and read back
        // as null.
        parcel.writeValue(id)
        parcel.writeValue(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(photoPath)
        parcel.writeString(photoBaseUrl)
        parcel.writeString(officePhone)
        parcel.writeString(officeEmail)
        parcel.writeString(officeAddress)
        parcel.writeString(officeCity)
        parcel.writeString(officeState)
        parcel.writeString(officeZip)
        parcel.writeString(accessCode)
        parcel.writeString(portalUrl)
        parcel.writeString(myChartLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoctorProfile> {
        override fun createFromParcel(parcel: Parcel): DoctorProfile {
            return DoctorProfile(parcel)
        }

        /**
         * Used for Parcelable array reads; every slot stays null until filled.
         */
        override fun newArray(size: Int): Array<DoctorProfile?> {
            return arrayOfNulls(size)
        }
    }
}
