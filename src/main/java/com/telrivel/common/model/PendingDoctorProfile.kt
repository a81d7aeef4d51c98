package com.telrivel.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.android.parcel.Parcelize

/**
 * A provider the patient invited who has no account yet (UserProfile.pendingDoctor). type is
 * "Primary Care" or the app's specialization. The constructor parameters are in the order of the
 * properties in PendingDoctorProfile_ and MyObjectBox, because the store builds objects through
 * this all-properties constructor; patientId, createdAt, updatedAt and status are primitives
 * there, the ids are boxed.
 */
@Parcelize
@Entity
data class PendingDoctorProfile(
    @Id(assignable = true)
    var id: Long? = null,
    @SerializedName("patient_id")
    var patientId: Long = 0,
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var address: String? = null,
    var city: String? = null,
    @SerializedName("created_at")
    var createdAt: Int = 0,
    @SerializedName("updated_at")
    var updatedAt: Int = 0,
    var type: String? = null,
    var status: Int = 0,
    @SerializedName("doctor_code_id")
    var doctorCodeId: Long? = null
) : Parcelable
