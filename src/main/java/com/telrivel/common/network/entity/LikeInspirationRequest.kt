/*
 * Request body pairing a patient id with an inspiration id, both Long values defaulting to zero.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class LikeInspirationRequest(
    @SerializedName("patient_id")
    var patientId: Long = 0,
    @SerializedName("inspiration_id")
    var inspirationId: Long = 0
)
