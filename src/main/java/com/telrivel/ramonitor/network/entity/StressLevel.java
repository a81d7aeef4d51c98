/*
 * A Gson-mapped stress summary holding an average stress value, a count and an earlier average. It
 * exposes them through plain getters and setters, and toString lists all three.
 */
package com.telrivel.ramonitor.network.entity;

import com.google.gson.annotations.SerializedName;

public class StressLevel {

    /**
     * Filled from the JSON key average_stress. The field can be renamed freely, but the annotation
     * value must match the incoming key.
     */
    @SerializedName("average_stress")
    private double avgStress;

    @SerializedName("count_stress")
    private int countStress;

    /**
     * Mapped from average_before. A missing key leaves it at its default of 0.0, and the other two
     * fields behave the same way.
     */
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
