/*
 * Lets a row be dragged left and settles it either back at 0 or held open at minus 40% of the
 * screen width. It widens the row so its right edge stays put and grows the listed child views
 * into the exposed strip. Move events set a state tag, which release or cancel turns into a
 * target. Touching another view first closes the last one, as reset() does.
 */
package com.telrivel.common.listeners;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telrivel.common.utils.BaseUtils;

public class SwipeToDeleteTouchListener implements View.OnTouchListener {
	public static final String TAG = "SwipeToDelete";

	private static final int SWIPE_TO_LEFT = -1;
	private static final int SWIPE_TO_RIGHT = 1;
	private float moveThreshold = 0.4f;
	/**
	 * Only SWIPE_TO_LEFT is assigned, so side * thresholdPx is the negative open position.
	 */
	private int side = SWIPE_TO_LEFT;

	/**
	 * Set on each down as width * moveThreshold, for example 432 px on a 1080 px wide screen.
	 */
	private float thresholdPx;
	/**
	 * Offset from the view's position to the raw touch point, taken on down, so adding the raw x
	 * later gives where the view should sit.
	 */
	private float x;
	private float y;
	private float startX;
	private float startY;
	private final float width;
	private View lastTouchedView;
	private int[] openedView;

	private static final int MAX_ANIMATION_DURATION = 200;
	private static final int MUST_GO_TO_START = 374;
	private static final int PASSED_THE_THRESHOLD = 717;
	private static final int TAKE_POSITION = 855;

	private int state = MUST_GO_TO_START;

	public SwipeToDeleteTouchListener(Context context, int... openedViewIds) {
		openedView = openedViewIds;
		Point wh = BaseUtils.getScreenSize(context);
		width = wh.x;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (lastTouchedView != null && lastTouchedView != view) {
			long duration = durationToPosition(lastTouchedView, 0, MAX_ANIMATION_DURATION, thresholdPx);
			moveToX(lastTouchedView, 0, duration, openedView);
		}
		lastTouchedView = view;
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				x = view.getX() - motionEvent.getRawX();
				y = view.getY() - motionEvent.getRawY();

				startX = motionEvent.getX();
				startY = motionEvent.getY();
				state = MUST_GO_TO_START;

				thresholdPx = width * moveThreshold;
				break;
			case MotionEvent.ACTION_MOVE:
				float newX = x + motionEvent.getRawX();
				float deltaX = startX - motionEvent.getX();

				//vertical
				float deltaY = startY - motionEvent.getY();

				// The parent loses the ability to intercept only when horizontal travel exceeds
				// vertical, so vertical list scrolling still works.
				if (Math.abs(deltaX) - Math.abs(deltaY) > 0) {
					stopParentScroll(view);
				}
				// Later checks override earlier ones. With threshold 432, newX -500 ends as
				// TAKE_POSITION and follows the finger. newX -700 passes 648 and snaps to -432. A
				// positive newX beyond 432 ends as MUST_GO_TO_START.
				if (newX >= thresholdPx) {
					state = PASSED_THE_THRESHOLD;
				} else if (Math.abs(newX) < thresholdPx) {
					state = MUST_GO_TO_START;
				}

				if (Math.abs(newX) > thresholdPx && newX < 0) {
					state = TAKE_POSITION;
				}

				if (Math.abs(newX) > thresholdPx + (thresholdPx / 2) && newX < 0) {
					long duration = durationToPosition(view, side * thresholdPx, MAX_ANIMATION_DURATION, thresholdPx);
					moveToX(view, side * thresholdPx, duration, openedView);
					state = TAKE_POSITION;
					break;
				}

				if (Math.abs(newX) > thresholdPx && newX > 0) {
					state = MUST_GO_TO_START;
					break;
				}

				if (newX < 0) {
					moveToX(view, newX, 0, openedView);
				}
				break;
			case MotionEvent.ACTION_UP:
				actionAfterAndTouch(view);
				allowParentScroll(view);
				float x = Math.abs(startX - motionEvent.getX());
				float y = Math.abs(startY - motionEvent.getY());
				// The up event is reported as handled only if the finger travelled at least half
				// the row height (integer division) both horizontally and vertically.
				if (x >= view.getHeight() / 2 && y >= view.getHeight() / 2) {

					return true;
				} else {
					return false;
				}
			default:
				actionAfterAndTouch(view);
				return true;
		}
		return true;
	}

	public void reset() {
		if (lastTouchedView == null) return;
		long duration = durationToPosition(lastTouchedView, 0, MAX_ANIMATION_DURATION, thresholdPx);
		moveToX(lastTouchedView, 0, duration, openedView);
	}

	private void stopParentScroll(View view) {
		view.getParent().requestDisallowInterceptTouchEvent(true);
	}

	private void allowParentScroll(View view) {
		view.getParent().requestDisallowInterceptTouchEvent(false);
	}

	/**
	 * Settles the view. PASSED_THE_THRESHOLD and TAKE_POSITION go to the open position and
	 * MUST_GO_TO_START goes to 0. Only TAKE_POSITION always uses the full 200 ms.
	 */
	private void actionAfterAndTouch(View view) {
		if (state == PASSED_THE_THRESHOLD) {
			long duration = durationToPosition(view, side * thresholdPx, MAX_ANIMATION_DURATION, thresholdPx);
			moveToX(view, side * thresholdPx, duration, openedView);
			return;
		} else if (state == MUST_GO_TO_START) {
			long duration = durationToPosition(view, 0, MAX_ANIMATION_DURATION, thresholdPx);
			moveToX(view, 0, duration, openedView);
			return;
		} else if (state == TAKE_POSITION) {
			long duration = MAX_ANIMATION_DURATION;
			moveToX(view, side * thresholdPx, duration, openedView);
		}
	}

	/**
	 * Moves the view and sets its width to screen width minus x, so on a 1080 screen a view at
	 * -432 becomes 1512 wide and still ends at 1080. All animations share one duration.
	 */
	private void moveToX(View view, float x, long duration, int[] openedView) {
		view.animate().x(x).setDuration(duration).start();
		ValueAnimator anim = widthAnimation(view, (int) (width - x), duration);
		anim.start();
		animateAdditionalView(view, x, duration, openedView);
	}

	/**
	 * Each found child gets |x| divided by the id count: two ids at x -432 become 216 px each. Ids
	 * not found are skipped but still count in the divisor.
	 */
	private void animateAdditionalView(View view, float x, long duration, int[] openedView) {
		if (openedView == null) return;
		for (int openedViewId : openedView) {
			View additionalView = view.findViewById(openedViewId);
			if (additionalView == null) continue;
			ValueAnimator anim = widthAnimation(additionalView, (int) Math.abs(x / openedView.length), duration);
			anim.start();
		}
	}

	private ValueAnimator widthAnimation(View view, int width, long duration) {
		ValueAnimator anim = ValueAnimator.ofInt(view.getMeasuredWidth(), width);
		anim.addUpdateListener(valueAnimator -> {
			int val = (Integer) valueAnimator.getAnimatedValue();
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.width = val;
			view.requestLayout();
		});
		anim.setDuration(duration);
		return anim;
	}

	/**
	 * Scales the maximum duration by the remaining distance relative to the threshold. A view at
	 * -216 returning to 0 with threshold 432 takes 200 * 216 / 432 = 100 ms.
	 */
	private long durationToPosition(View view, float x, long duration, float thresholdPx) {
		float val = Math.abs(view.getX());
		float newVal = Math.abs(x);
		return (long) (duration * Math.abs(val - newVal) / thresholdPx);
	}
}
