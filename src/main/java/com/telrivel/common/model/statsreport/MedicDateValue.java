package com.telrivel.common.model.statsreport;

/**
 * One day (key) of a medication's report row.
 */
public interface MedicDateValue {
    /**
     * The day; report rows keep their values sorted by it.
     */
    String getKey();

    Stats getStats();
}
