/*
 * Deletion response carrying deletion_date as a nullable, unparsed string.
 */
package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName

data class DeleteAccountResponse(@SerializedName("deletion_date") val deletionDate: String?)
