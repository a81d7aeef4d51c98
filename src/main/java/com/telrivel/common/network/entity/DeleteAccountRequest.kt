/*
 * Requests account deletion, sending the operation token under JSON key token.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class DeleteAccountRequest(@SerializedName("token") val operationToken: String)
