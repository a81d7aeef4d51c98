/*
 * Shows the view when the flag is true, otherwise hides it without keeping its space.
 */
package com.telrivel.common.utils.extantions

import android.view.View

fun View.manageVisibility(isVisible: Boolean) {
    this.visibility = if(isVisible) View.VISIBLE else View.GONE
}
