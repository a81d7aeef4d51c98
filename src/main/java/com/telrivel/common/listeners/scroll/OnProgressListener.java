/*
 * Callback pair that reports a progress value and a touch event.
 */
package com.telrivel.common.listeners.scroll;

import android.view.MotionEvent;

public interface OnProgressListener {

    void onChangeProgress(float progress);

    void onScrollTouched(MotionEvent event);
}
