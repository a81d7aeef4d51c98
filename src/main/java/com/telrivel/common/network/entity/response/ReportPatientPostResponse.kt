/*
 * Gson response body for a post report, holding only the returned message.
 */
package com.telrivel.common.network.entity.response

import com.google.gson.annotations.SerializedName

data class ReportPatientPostResponse (
    @SerializedName("message")
    val message: String
)
