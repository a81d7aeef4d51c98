/*
 * Turns a map from string keys to Stats into a report item holding StatsMedicDateValue entries
 * sorted by key, exposed through StatsReport. Items also compare by their own key, so a list of
 * them can be sorted as well.
 */
package com.telrivel.common.network.entity;

import com.telrivel.common.model.statsreport.MedicDateValue;
import com.telrivel.common.model.statsreport.Stats;
import com.telrivel.common.model.statsreport.StatsReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StatsAsNeededItem implements Comparable<StatsAsNeededItem>, StatsReport {

    public String key;
    public List<StatsMedicDateValue> medicDateValueList;

    /**
     * Copies entries in map iteration order, drops any with a null value, then sorts by key. For
     * keys "b" and "a" plus a null value under "c", the list ends as a, b. A null map throws
     * NullPointerException.
     */
    public StatsAsNeededItem(String key, Map<String, ? extends Stats> medicDateValueMap) {
        this.key = key;
        medicDateValueList = new ArrayList<StatsMedicDateValue>();
        for (Map.Entry<String, ? extends Stats> entry : medicDateValueMap.entrySet()) {
            if (entry.getValue() != null) {
                medicDateValueList.add(new StatsMedicDateValue(entry.getKey(), entry.getValue()));
            }
        }
        Collections.sort(medicDateValueList);
    }

    /**
     * Orders items by key string; if either key is null it returns 0 and treats the pair as equal.
     */
    @Override
    public int compareTo(StatsAsNeededItem item) {
        if (this.key != null && item.key != null) {
            return this.key.compareTo(item.key);
        }
        return 0;
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * Returns the field itself rather than a copy, so changes made by a caller show up in this
     * item.
     */
    @Override
    public List<? extends MedicDateValue> getValueList() {
        return medicDateValueList;
    }
}
