package com.telrivel.common.model

import com.google.gson.annotations.SerializedName

/**
 * A reply to a community post. The server always embeds the author (patient); isLiked is "1" or
 * "0" when asked with expand=isLiked; createdAt is in seconds.
 */
data class CommunityPostReply(
    var id: Long = 0,
    var body: String? = null,
    @SerializedName("created_at")
    var createdAt: Int = 0,
    var patient: UserProfile = UserProfile(),
    var likes: Int = 0,
    var isLiked: String? = null,
    var tags: List<Tag>? = null
)
