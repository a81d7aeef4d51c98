/*
 * Request body pairing a patient id with a message id, written under the patient_id and message_id
 * keys.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

public class LikeMessageRequest {

    @SerializedName("patient_id")
    public long patientId;

    @SerializedName("message_id")
    public long messageId;
}
