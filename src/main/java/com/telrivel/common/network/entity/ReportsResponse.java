/*
 * Response holding four report sections that Gson reads from one JSON object: joint symptoms keyed
 * by string, a list of nested maps of medication stats, stress stats keyed by string, and a list
 * of mood statistics. The outer class and both nested types implement Serializable, so a whole
 * response can pass through Java serialization.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;
import com.telrivel.common.model.MoodStatistics;
import com.telrivel.common.model.statsreport.Stats;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ReportsResponse implements Serializable{

    @SerializedName("joint_symptoms")
    public Map<String, JointSymptoms> symptoms;

    /**
     * Three levels deep: each list element maps an outer string key to a map from an inner string
     * key to one stats object.
     */
    public List<Map<String, Map<String, MedicationEfficiencyStats>>> medications;

    public Map<String, StressStats> stress;

    public List<MoodStatistics> moods;

    @Override
    public String toString() {
        return "ReportsResponse{" +
                "symptoms=" + symptoms +
                ", medications=" + medications +
                ", stress=" + stress +
                '}';
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing ReportsResponse. It
     * implements Stats, the value type StatsAsNeededItem accepts, so these counts and efficiencies
     * can be wrapped into sorted report items.
     */
    public class MedicationEfficiencyStats implements Serializable, Stats {
        public int count;
        public int efficiency;

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int getEfficiency() {
            return efficiency;
        }

        @Override
        public String toString() {
            return "MedicationEfficiencyStats{" +
                    ", count=" + count +
                    ", efficiency=" + efficiency +
                    '}';
        }
    }

    /**
     * Does not implement Stats, so StatsAsNeededItem cannot take it; averageStress is a double,
     * while countStress is an int.
     */
    public class StressStats implements Serializable {
        @SerializedName("average_stress")
        public double averageStress;

        @SerializedName("count_stress")
        public int countStress;

        @Override
        public String toString() {
            return "StressStats{" +
                    "averageStress=" + averageStress +
                    ", countStress=" + countStress +
                    '}';
        }
    }
}
