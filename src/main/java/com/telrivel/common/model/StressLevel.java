/*
 * Carries stress statistics read from JSON: an average, a count and an earlier average, mapped by
 * Gson from snake_case keys onto private fields and exposed through plain getters and setters.
 */
package com.telrivel.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StressLevel implements Serializable {

    /**
     * If a key is missing from the JSON, the primitive keeps its default of 0 or 0.0, so a zero
     * here cannot be told apart from an absent value.
     */
    @SerializedName("average_stress")
    private double avgStress;

    @SerializedName("count_stress")
    private int countStress;

    @SerializedName("average_before")
    private double avgStressBefore;

    public double getAvgStress() {
        return avgStress;
    }

    public void setAvgStress(double avgStress) {
        this.avgStress = avgStress;
    }

    public int getCountStress() {
        return countStress;
    }

    public void setCountStress(int countStress) {
        this.countStress = countStress;
    }

    public double getAvgStressBefore() {
        return avgStressBefore;
    }

    public void setAvgStressBefore(double avgStressBefore) {
        this.avgStressBefore = avgStressBefore;
    }

    @Override
    public String toString() {
        return "StressLevel{" +
            "avgStress=" + avgStress +
            ", countStress=" + countStress +
            ", avgStressBefore=" + avgStressBefore +
            '}';
    }
}
