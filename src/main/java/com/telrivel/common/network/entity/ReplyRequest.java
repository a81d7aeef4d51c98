/*
 * Request body linking a name, body text and tags to a post_id and a patient_id under the
 * annotated JSON keys.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyRequest {

    @SerializedName("patient_id")
    public long patientId;

    @SerializedName("name")
    public String name;

    @SerializedName("post_id")
    public long postId;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("body")
    public String body;
}
