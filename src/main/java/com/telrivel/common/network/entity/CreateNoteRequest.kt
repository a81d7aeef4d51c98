package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * date is "yyyy-MM-dd".
 */
data class CreateNoteRequest(
    @SerializedName("patient_id")
    var patientId: Long,
    var body: String?,
    var date: String?
)
