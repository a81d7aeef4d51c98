/*
 * Carries a single hidden flag; with no SerializedName, Gson reads it from the key hidden.
 */
package com.telrivel.common.network.entity

data class HideResponse(
    var hidden: Boolean = false
)
