/*
 * Request body for a password change; Gson writes newPassword under the key new_password.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

class ChangePasswordRequest {
    var email: String? = null
    var username: String? = null
    @SerializedName("new_password")
    var newPassword: String? = null
}
