/*
 * Gson response body for a user report, holding only the returned message.
 */
package com.telrivel.common.network.entity.response

import com.google.gson.annotations.SerializedName

data class ReportUserResponse(
    @SerializedName("message")
    val message: String
)
