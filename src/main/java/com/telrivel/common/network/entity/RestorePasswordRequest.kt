/*
 * Request body with one password string, empty by default, sent under the key password.
 */
package com.telrivel.common.network.entity

data class RestorePasswordRequest(
    var password: String = ""
)
