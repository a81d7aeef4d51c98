/*
 * Request body that sends a date and a list of MedicationBatchEntity items along with four tracker
 * ids.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MedicationBatchRequest {

    @SerializedName("psoriasis_tracker_id")
    public long psoriasisId;

    /**
     * The Java name differs from its key; Gson reads and writes condition_tracker_id.
     */
    @SerializedName("condition_tracker_id")
    public long headacheId;

    @SerializedName("rheumatoid_tracker_id")
    public long rheumatoidDtoId;

    @SerializedName("itp_tracker_id")
    public long itpId;

    public String date;

    /**
     * Starts as an empty list, so callers can add entries without a null check, and an empty list
     * serializes as [].
     */
    public List<MedicationBatchEntity> medications = new ArrayList<>();

}
