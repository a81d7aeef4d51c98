/*
 * Converts between pixels and dp using the system's display metrics rather than any app context.
 */
package com.rensazo.utils

import android.content.res.Resources
import android.util.DisplayMetrics

fun Float.pxToDp(): Float {
    // At 480 dpi the divisor is 480 / 160 = 3, so 300 px gives 100 dp.
    return this / (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

fun Float.dpToPx(): Int {
    return Math.round(this * Resources.getSystem().displayMetrics.density)
}
