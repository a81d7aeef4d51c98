package com.telrivel.common.model.statsreport;

/**
 * How often a medication was taken on one day, and how well it worked.
 */
public interface Stats {
    /**
     * Taken count for the day named by the enclosing value's key.
     */
    int getCount();

    int getEfficiency();
}
