/*
 * Two-id request body serialized under the patient_id and post_id keys.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

public class LikePostRequest {

    @SerializedName("patient_id")
    public long patientId;

    @SerializedName("post_id")
    public long postId;
}
