package com.telrivel.common.model

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The account behind a profile (UserProfile.user). The constructor parameters are in the order of
 * the properties in User_ and MyObjectBox (ids 1, 2, 3, 4, 6, 7), because the store builds
 * objects through this all-properties constructor. The defaults give Gson its no-arg constructor.
 */
@Entity
data class User(
    @Id(assignable = true)
    var id: Long = 0,
    var username: String? = null,
    @SerializedName("created_at")
    var createdAt: Int? = null,
    var email: String? = null,
    @SerializedName("oauth_client")
    var oauthClient: String? = null,
    @SerializedName("oauth_client_id")
    var oauthClientId: String? = null
)
