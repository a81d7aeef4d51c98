/*
 * Login request body carrying an identity string and a password.
 */
package com.telrivel.common.network.entity

data class AuthorizationRequest(
    var identity: String,
    var password: String
)
