package com.telrivel.common.model.statsreport;

import com.telrivel.common.network.entity.StatsAsNeededItem;

import java.util.Map;

/**
 * A preventive medication's report row: its days' stats, sorted by key, built as the as-needed
 * rows are.
 */
public class StatsPreventiveItem extends StatsAsNeededItem {

    /**
     * Adds no behaviour; only the type tells it from an as-needed row.
     */
    public StatsPreventiveItem(String key, Map<String, ? extends Stats> medicDateValueMap) {
        super(key, medicDateValueMap);
    }
}
