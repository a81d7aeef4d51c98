/*
 * Gson request body for reporting a post, sent as post_id and message.
 */
package com.telrivel.common.network.entity.request

import com.google.gson.annotations.SerializedName

data class ReportPatientPostRequest(
    @SerializedName("post_id")
    val postId: Long?,
    @SerializedName("message")
    var message: String?
)
