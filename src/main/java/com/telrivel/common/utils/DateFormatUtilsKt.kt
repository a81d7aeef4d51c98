/*
 * Formats epoch milliseconds as a 12-hour "h:mm a" time in the app locale.
 */
package com.telrivel.common.utils

import org.joda.time.DateTime

fun formatDateForSymptomsForDay(millis: Long): String {

    return DateTime(millis).toString("h:mm a", AppLocale.getAppLocale())
}
