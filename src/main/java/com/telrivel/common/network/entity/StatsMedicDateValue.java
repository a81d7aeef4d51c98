/*
 * Pairs a string key with a Stats value and orders pairs by key; StatsAsNeededItem builds and
 * sorts its list from these.
 */
package com.telrivel.common.network.entity;

import com.telrivel.common.model.statsreport.MedicDateValue;
import com.telrivel.common.model.statsreport.Stats;

public class StatsMedicDateValue implements Comparable<StatsMedicDateValue>, MedicDateValue {

    public String key;
    public Stats stats;

    public StatsMedicDateValue(String key, Stats stats) {
        this.key = key;
        this.stats = stats;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Stats getStats() {
        return stats;
    }

    /**
     * Compares keys as strings, so "10" sorts before "9"; a null key on either side yields 0.
     */
    @Override
    public int compareTo(StatsMedicDateValue item) {
        if (this.getKey() != null && item.getKey() != null) {
            return this.getKey().compareTo(item.getKey());
        }
        return 0;
    }
}
