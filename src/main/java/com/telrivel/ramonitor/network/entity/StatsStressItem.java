/*
 * Pairs a string key with a ReportsResponse.StressStats and orders items by the key's natural
 * string order.
 */
package com.telrivel.ramonitor.network.entity;

import com.telrivel.common.network.entity.ReportsResponse;

public class StatsStressItem implements Comparable<StatsStressItem> {

    public String key;
    public ReportsResponse.StressStats stressStats;

    public StatsStressItem(String key, ReportsResponse.StressStats stressStats) {
        this.key = key;
        this.stressStats = stressStats;
    }

    @Override
    public int compareTo(StatsStressItem o) {
        if (key != null) {
            if (o.key != null) {
                return key.compareTo(o.key);
            }
        }
        // A null key on either side makes the two items compare as equal.
        return 0;
    }
}
