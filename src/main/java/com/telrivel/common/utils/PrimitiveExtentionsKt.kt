/*
 * Convert nullable Boolean to 1/0, and nullable Int to a Boolean that is true when positive.
 */
package com.telrivel.common.utils

fun Boolean?.toInt(): Int {
    return if (this == true) {
        1
    } else {
        0
    }
}

fun Int?.toBoolean(): Boolean {
    // Elvis binds tighter than >, so this reads (this ?: 0) > 0: null, 0 and -3 give false, and 2
    // gives true.
    return this ?: 0 > 0
}
