/*
 * Runs its action on a down event only when more than 400 ms have passed since the previous down,
 * and consumes every down either way.
 */
package com.telrivel.common.listeners;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class OnTouchSingleClickListener implements View.OnTouchListener {

	private static final int MAX_CLICK_DELAY = 400;

	private Runnable action;
	private long firstTime;
	private long secondTime;
	private boolean firstTap = true;

	public OnTouchSingleClickListener(Runnable action) {
		this.action = action;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		// firstTap flips on each down, writing firstTime and secondTime in turn, so each branch
		// compares against the stamp of the previous down. Example: downs at 1000, 1200 and 1700
		// ms run, skip, run.
		if (firstTap) {
			firstTap = false;
			firstTime = SystemClock.uptimeMillis();
			if ((int) (firstTime - secondTime) > MAX_CLICK_DELAY) {
				action.run();
			} else {
				return true;
			}
		} else {
			firstTap = true;
			secondTime = SystemClock.uptimeMillis();
			if ((int) (secondTime - firstTime) > MAX_CLICK_DELAY) {
				action.run();
			} else {
				return true;
			}
		}
		return true;
	}

}
