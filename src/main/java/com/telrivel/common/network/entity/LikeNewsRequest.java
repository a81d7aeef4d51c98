/*
 * Request body with two ids that Gson writes under the patient_id and news_id keys.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

public class LikeNewsRequest {

    @SerializedName("patient_id")
    public long patientId;

    @SerializedName("news_id")
    public long newsId;
}
