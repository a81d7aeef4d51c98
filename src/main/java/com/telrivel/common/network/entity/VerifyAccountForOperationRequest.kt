/*
 * Request body with a password and OAuth client fields, each nullable, plus a required, read-only
 * operation type sent under the key type.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class VerifyAccountForOperationRequest(
    @SerializedName("password")
    var password: String?,
    @SerializedName("oauth_client")
    var oauthClient: String?,
    @SerializedName("oauth_client_user_id")
    var oauthUserId: String?,
    @SerializedName("type")
    val operationType: String
)
