package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A provider found by the doctor search. isUsed is 1 when the provider has an account, whose
 * user id is userId.
 */
public class DoctorSearchResponse {

    /**
     * Boxed, so a missing id is null.
     */
    @SerializedName("id")
    public Long id;

    /**
     * Only meaningful when isUsed is 1; reads 0 when absent, as does isUsed.
     */
    @SerializedName("user_id")
    public long userId;

    @SerializedName("is_used")
    public int isUsed;

    @SerializedName("firstname")
    public String firstName;

    @SerializedName("lastname")
    public String lastName;

    @SerializedName("phone")
    public String phone;

    @SerializedName("address")
    public String address;

    @SerializedName("city")
    public String city;
}
