/*
 * Two banner sizes, read by Gson from the JSON strings "small" and "large", each carrying an int
 * code.
 */
package com.telrivel.common.model;

import com.google.gson.annotations.SerializedName;

public enum BannerType {
    @SerializedName("small")
    SMALL(0),

    @SerializedName("large")
    LARGE(1);

    private int value;

    BannerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
