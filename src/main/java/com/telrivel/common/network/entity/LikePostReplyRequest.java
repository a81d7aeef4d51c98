/*
 * Request body holding two ids written under the patient_id and reply_id keys; both default to 0.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

public class LikePostReplyRequest {

    @SerializedName("patient_id")
    public long patientId;

    @SerializedName("reply_id")
    public long replyId;

}
