package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Invites a provider who has no account; doctorCodeId is set when the provider was picked from
 * the search. type is "Primary Care" or the app's specialization.
 */
public class InviteDoctorRequest {

    /**
     * Null for a provider entered by hand instead of picked from the search.
     */
    @SerializedName("doctor_code_id")
    public Long doctorCodeId;

    /**
     * Boxed, so an unset patient id stays null, not 0.
     */
    @SerializedName("patient_id")
    public Long patientId;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;

    @SerializedName("address")
    public String address;

    @SerializedName("city")
    public String city;

    @SerializedName("type")
    public String type;
}
