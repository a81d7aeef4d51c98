/*
 * Feedback body pairing a patient id with free text under JSON keys patient_id and body.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName("patient_id") var patientId: Long,
    @SerializedName("body") var body: String
)
