package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName
import com.telrivel.common.model.Banner
import com.telrivel.common.model.Medication
import com.telrivel.common.model.MoodInsight
import com.telrivel.common.model.StressLevel

/**
 * The insights every app shows; each app's response adds its own part.
 */
open class CommonInsightResponse {
    /**
     * Both the list and its entries may be null; check each banner before use.
     */
    var banners: List<Banner?>? = null
    @SerializedName("stress_level")
    var stressLevel: StressLevel? = null
    var medication: Medication? = null
    var weather: InsightsWeather? = null
    var mood: MoodInsight? = null
}
