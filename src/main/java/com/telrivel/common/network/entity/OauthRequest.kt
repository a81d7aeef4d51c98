/*
 * Request body naming an OAuth client and its user id; the client has a fixed default, while the
 * user id must be given.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class OauthRequest(
    @SerializedName("oauth_client")
    var oauthClient: String = "facebook",
    @SerializedName("oauth_client_user_id")
    var oauthUserId: String
)
