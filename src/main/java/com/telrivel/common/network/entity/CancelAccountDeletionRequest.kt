/*
 * Cancels account deletion by sending the operation token under JSON key token.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class CancelAccountDeletionRequest(@SerializedName("token") val operationToken: String)
