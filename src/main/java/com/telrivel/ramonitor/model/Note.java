/*
 * Holds one note record, with Gson's @SerializedName mapping snake_case JSON keys onto these
 * fields. The constructor sets only title and body, which leaves ids and timestamps at zero and
 * date null.
 */
package com.telrivel.ramonitor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Note implements Serializable {
    public long id;

    @SerializedName("rheumatoid_tracker_id")
    public long rheumatoidTrackerId;


    @SerializedName("condition_tracker_id")
    public String conditionTrackerId;

    @SerializedName("patient_id")
    public long patientId;

    public String title;

    public String body;

    @SerializedName("created_at")
    public long createdAt;

    @SerializedName("updated_at")
    public long updatedAt;

    public String date;

    public Note(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
