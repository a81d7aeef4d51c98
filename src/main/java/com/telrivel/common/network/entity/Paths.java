/*
 * Two string lists read from the man and woman JSON keys; either stays null when its key is
 * absent.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Paths {

    @SerializedName("man")
    public List<String> man;

    @SerializedName("woman")
    public List<String> woman;

}
