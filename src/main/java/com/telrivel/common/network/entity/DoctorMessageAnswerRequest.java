/*
 * Request body that Gson writes with the snake_case keys message_id, patient_id and body.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

public class DoctorMessageAnswerRequest {

    @SerializedName("message_id")
    public long messageId;

    @SerializedName("patient_id")
    public long patientId;

    @SerializedName("body")
    public String body;
}
