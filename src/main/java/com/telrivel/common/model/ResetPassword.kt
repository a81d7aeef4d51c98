/*
 * Carries an email and app version, which Gson writes under the keys email and app-version.
 */
package com.telrivel.common.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResetPassword(
    @SerializedName("email")
    val email: String,
    @SerializedName("app-version")
    val appVersion: String
) : Serializable
