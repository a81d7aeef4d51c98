/*
 * Extends the common insight response with the object under the JSON key rheumatoid, left null
 * when that key is absent.
 */
package com.telrivel.ramonitor.network.entity

import com.google.gson.annotations.SerializedName
import com.telrivel.common.network.entity.CommonInsightResponse

class InsightResponse : CommonInsightResponse() {
    @SerializedName("rheumatoid")
    var insightsRheumatoid: InsightRheumatoid? = null
}
