/*
 * Error payload read with Gson, where every field is nullable and mapped to a JSON key of the same
 * name.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("name") var name: String?,
    @SerializedName("message") var message: String?,
    @SerializedName("code") var code: Int? = 0,
    @SerializedName("status") var status: String? = null
)
