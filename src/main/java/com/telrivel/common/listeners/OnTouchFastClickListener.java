/*
 * Lets an isolated tap pass through untouched, but swallows taps that follow another within the
 * delay, collapsing a burst into one delayed callOnClick on the view.
 */
package com.telrivel.common.listeners;

import android.view.MotionEvent;
import android.view.View;

public class OnTouchFastClickListener implements View.OnTouchListener {
	private long lastClick;
	private CallClick touchEndClick = new CallClick();
	private int delay = 250;

	public OnTouchFastClickListener() {

	}

	public OnTouchFastClickListener(int delay) {
		this.delay = delay;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
		long time = System.currentTimeMillis();
		// Example with delay 250: downs at 0 and 100 ms consume the second and post a click for
		// 350. A third down at 200 cancels that and reposts for 450. lastClick starts at 0, so the
		// first down falls outside the window.
		if (time - lastClick < delay) {
			lastClick = time;
			view.removeCallbacks(touchEndClick);
			view.postDelayed(touchEndClick.setView(view), delay);
			return true;
		}
		lastClick = time;
		return false;
	}

	private class CallClick implements Runnable {
		private View view;

		@Override
		public void run() {
			if (view == null) return;
			view.callOnClick();
		}

		CallClick setView(View view) {
			this.view = view;
			return this;
		}
	}
}
