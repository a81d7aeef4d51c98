/*
 * Response holding a nullable operation token, read from the JSON key token.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class VerifyAccountForOperationResponse(
    @SerializedName("token")
    var operationToken: String?
)
