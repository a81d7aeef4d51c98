/*
 * Request body with a patient id, a name, body text, a File picture and a tag list, each written
 * under its annotated key.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;
import com.telrivel.common.model.File;

import java.util.List;

public class PostConversationRequest {

    @SerializedName("patient_id")
    public long patientId;

    @SerializedName("name")
    public String name;

    @SerializedName("body")
    public String body;

    @SerializedName("picture")
    public File picture;

    @SerializedName("tags")
    public List<String> tags;
}
