package com.telrivel.common.listeners

import android.view.MotionEvent

import java.io.Serializable

/**
 * Listener notified of touch events
 */
interface OnScrollTouchListener: Serializable {
    fun onPostTouch(motionEvent: MotionEvent)
}
