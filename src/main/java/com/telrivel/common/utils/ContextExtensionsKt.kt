/*
 * Show a short toast from a Context or Fragment, given text or a string resource; Fragment
 * variants show nothing while context is null.
 */
package com.telrivel.common.utils

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.toast(message: Int) {
    val msg = getString(message)
    toast(msg)
}

fun Fragment.toast(message: Int) = context?.toast(getString(message))

fun Fragment.toast(message: CharSequence) = context?.toast(message)
