package com.telrivel.common.model

import com.google.gson.annotations.SerializedName

/**
 * Count of community replies the user has not seen, shown as a badge.
 */
data class NewRepliesResponse(
    @SerializedName("new_replies")
    var newReplies: String? = null
)
