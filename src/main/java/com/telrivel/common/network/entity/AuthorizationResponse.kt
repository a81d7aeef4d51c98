/*
 * Login response where access_token and pending_doctor come from snake_case JSON keys, and profile
 * and pendingDoctor may be null.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.UserProfile

data class AuthorizationResponse(
    @SerializedName("access_token") val accessToken: String,
    val email: String,
    val profile: UserProfile?,
    @SerializedName("pending_doctor") val pendingDoctor: PendingDoctorProfile?
)
