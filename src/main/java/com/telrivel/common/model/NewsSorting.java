package com.telrivel.common.model;

import com.telrivel.common.R;

/**
 * News orderings offered in the sorting dialog. value is sent as the sort query parameter of the
 * news requests (newest first, most liked first); strRes is the label shown in the dialog.
 */
public enum NewsSorting {
    /**
     * The leading minus makes the order descending: newest first, most liked first.
     */
    DATES("-published", R.string.sort_by_date),
    LIKES("-likes_count", R.string.sort_by_likes);

    private final String value;
    private final int strRes;

    NewsSorting(String value, int strRes) {
        this.value = value;
        this.strRes = strRes;
    }

    public String getValue() {
        return value;
    }

    public int getStrRes() {
        return strRes;
    }
}
