/*
 * Formats a Joda DateTime as a yyyy-MM-dd string, dropping time of day.
 */
package com.telrivel.common.utils

import org.joda.time.DateTime

internal fun DateTime.dateToStringFormat(): String {
    return this.toString("yyyy-MM-dd")
}
