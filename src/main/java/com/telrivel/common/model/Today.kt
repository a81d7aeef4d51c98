/*
 * Holds summary data parsed by Gson: stress level, top picks, small banners, counts and flags,
 * several of them under snake_case JSON keys.
 */
package com.telrivel.common.model

import com.google.gson.annotations.SerializedName

data class Today(
    @SerializedName("stress") var stressLevel: StressLevel? = null,
    var topPicks: List<TopPick>? = emptyList(),
    var isHasDoctorMessage: Boolean = false,
    var communityMessagesCount: Int = 0,
    var headacheCount: Int = 0,
    @SerializedName("hasDoctorMessage")
    var hasDoctorMessageToday: Boolean = false,
    @SerializedName("large_banner_frequency")
    var bannerLargeFrequency: Int = 4,
    @SerializedName("platelet_last_entry")
    var plateletLastEntry: Long? = 0L,
    @SerializedName("banner_small")
    var banners: List<Banner>? = emptyList(),
    @SerializedName("unread_inspiration")
    var hasUnreadInspiration: Boolean = false
) {
    /**
     * Returns isHasDoctorMessage, whose JSON key is isHasDoctorMessage, because the
     * hasDoctorMessage key fills hasDoctorMessageToday instead.
     */
    fun hasDoctorMessage() = isHasDoctorMessage
}
