package com.telrivel.common.model.statsreport;

import java.util.List;

/**
 * One medication (key) of the medication report with its days.
 */
public interface StatsReport {
    String getKey();

    /**
     * One entry per day of this medication, each with its stats.
     */
    List<? extends MedicDateValue> getValueList();
}
