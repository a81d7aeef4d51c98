package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Sign-up form. gender is "1" (male) or "2" (female), dateOfBirth "yyyy-MM-dd", allowEmails 0 or
 * 1; a Facebook sign-up sends oauthClient and oauthUserId. Not a data class, so the password
 * stays out of toString (the request is logged).
 */
class RegistrationRequest(
    var email: String? = null,
    var password: String? = null,
    @SerializedName("firstname")
    var firstName: String? = null,
    @SerializedName("lastname")
    var lastName: String? = null,
    @SerializedName("username")
    var userName: String? = null,
    var gender: String? = null,
    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null,
    @SerializedName("allow_emails")
    var allowEmails: Int = 0,
    @SerializedName("oauth_client")
    var oauthClient: String? = null,
    @SerializedName("oauth_client_user_id")
    var oauthUserId: String? = null
)
