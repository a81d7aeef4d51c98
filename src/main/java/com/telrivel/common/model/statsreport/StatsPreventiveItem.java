package com.telrivel.common.model.statsreport;

import com.telrivel.common.network.entity.StatsMedicDateValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A preventive medication's report row: its days' stats, sorted by key. The as-needed rows are
 * StatsAsNeededItem.
 */
public class StatsPreventiveItem implements Comparable<StatsPreventiveItem>, StatsReport {

    public String key;
    public List<StatsMedicDateValue> medicDateValueList;

    public StatsPreventiveItem(String key, Map<String, ? extends Stats> medicDateValueMap) {
        this.key = key;
        medicDateValueList = new ArrayList<>();
        // Null values are dropped, so the list can be shorter than the map.
        for (Map.Entry<String, ? extends Stats> entry : medicDateValueMap.entrySet()) {
            if (entry.getValue() != null) {
                medicDateValueList.add(new StatsMedicDateValue(entry.getKey(), entry.getValue()));
            }
        }
        Collections.sort(medicDateValueList);
    }

    @Override
    public int compareTo(StatsPreventiveItem item) {
        if (this.key != null && item.key != null) {
            return this.key.compareTo(item.key);
        }
        return 0;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public List<? extends MedicDateValue> getValueList() {
        return medicDateValueList;
    }
}
