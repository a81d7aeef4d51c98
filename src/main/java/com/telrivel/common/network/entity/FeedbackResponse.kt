/*
 * Holds one feedback entry parsed by Gson, mapping snake_case JSON keys to camelCase properties;
 * the created and updated times are plain Int values.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class FeedbackResponse(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("body")
    var body: String? = null,
    @SerializedName("patient_id")
    var patientId: Int = 0,
    @SerializedName("created_at")
    var createdAt: Int = 0,
    @SerializedName("updated_at")
    var updatedAt: Int = 0
)
