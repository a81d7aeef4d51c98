/*
 * Keeps registered horizontal scroll views, recycler views and seek bars at the same relative
 * position. A shared touch listener picks the first pressed view as touchedView. When that view
 * scrolls or seeks, ScrollHelper turns its position into a percentage, and scrollViewsToProgress
 * stores it in mProgress and moves every other view. During a press, any other view that scrolls
 * by itself is stopped and returned to mProgress.
 */
package com.telrivel.common.listeners.scroll;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class SynchronizeScroll {
    private static final String TAG = "SynchronizeScroll";
    /**
     * Seek bars run from 0 to 100000, a percentage times 1000, so 37.5% is stored as 37500 by
     * scrollSeekBars and read back as 37500 / 1000f = 37.5.
     */
    private static final int MAX_SEEK_VALUE = 100000;

    private static final int STATE_PRESSED = 100;
    private static final int STATE_NOT_PRESSED = -101;

    /**
     * PRESSED from a DOWN or MOVE on touchedView until any other action on it; while PRESSED,
     * touchedView cannot change.
     */
    private int state = STATE_NOT_PRESSED;
    private float mProgress;
    /**
     * The one view whose own scrolling drives the others. It is skipped when positions are pushed
     * out, and it stays set after the finger lifts, so its fling keeps propagating until another
     * view is touched or refreshViews clears it.
     */
    private View touchedView;

    private RecyclerView.OnScrollListener recyclerListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (isTouched(recyclerView)) {
                float progress = scrollHelper.getScrollInPercentage(recyclerView);
                scrollViewsToProgress(progress);
            } else {
                // Another view is held down, so this recycler moved on its own, for example from a
                // leftover fling: stop it and return it to the shared position.
                if (state == STATE_PRESSED) {
                    recyclerView.stopScroll();
                    scrollHelper.scrollToProgress(mProgress, recyclerView);
                }
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Ignores changes made by scrollSeekBars calling setProgress, which would otherwise
            // feed back into the loop.
            if (!isTouched(seekBar)) return;
            scrollViewsToProgress(progress / 1000f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private View.OnTouchListener touchListener = (view, event) -> {
        // A view becomes the driver only when no press is active, so touching a second view
        // mid-gesture leaves touchedView unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (state == STATE_NOT_PRESSED) {
                touchedView = view;
            }
        }

        if (isTouched(view)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                state = STATE_PRESSED;
            } else {
                state = STATE_NOT_PRESSED;
            }
        }
        // Returning false leaves the event to the view, so it still scrolls or seeks normally.
        return false;
    };

    private List<HorizontalScrollView> horizontalScrollList = new ArrayList<>();
    private List<RecyclerView> recyclerList = new ArrayList<>();
    private List<SeekBar> seekBarList = new ArrayList<>();

    private ScrollHelper scrollHelper = new ScrollHelper();

    public SynchronizeScroll() {
    }

    public SynchronizeScroll(Fragment fragment, float progress) {
        this();
        setLifeCycleListener(fragment, progress);
    }

    /**
     * Pushes a progress from outside. When no press is active the driver is cleared first, so
     * every view moves, including the last touched one.
     */
    public void refreshViews(float progress) {
        if (state == STATE_NOT_PRESSED) {
            touchedView = null;
        }
        scrollViewsToProgress(progress);
    }

    public SynchronizeScroll addSynchronizedScroll(RecyclerView recyclerView) {
        if (isNull(recyclerView, RecyclerView.class)) return this;

        recyclerView.setOnTouchListener(touchListener);
        recyclerView.setOnScrollListener(recyclerListener);

        recyclerList.add(recyclerView);
        return this;
    }

    public SynchronizeScroll addSynchronizedScroll(HorizontalScrollView scrollView) {
        if (isNull(scrollView, HorizontalScrollView.class)) return this;

        // Below API 23 there is no scroll-change callback, so syncing happens only on this view's
        // touch events, and motion after the finger lifts is not passed on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnTouchListener(touchListener);
            scrollView.setOnScrollChangeListener(new OnCustomScrollListener());
        } else {
            scrollView.setOnTouchListener((view, event) -> {
                scrollViewsToProgress(scrollHelper.getScrollInPercentage((HorizontalScrollView) view));
                return false;
            });
        }
        horizontalScrollList.add(scrollView);
        return this;
    }

    public SynchronizeScroll addSynchronizedSeekBar(SeekBar seekBar) {
        if (isNull(seekBar, SeekBar.class)) return this;

        seekBar.setMax(MAX_SEEK_VALUE);
        seekBar.setOnTouchListener(touchListener);
        seekBar.setOnSeekBarChangeListener(seekListener);

        seekBarList.add(seekBar);
        return this;
    }

    public float getProgress() {
        return mProgress;
    }

    private void scrollViewsToProgress(float progress) {
        mProgress = progress;
        scrollHorizontalViews(mProgress);
        scrollRecyclers(mProgress);
        scrollSeekBars(mProgress);
    }

    private void scrollHorizontalViews(float progress) {
        if (isEmpty(horizontalScrollList)) return;
        for (HorizontalScrollView scrollView : horizontalScrollList) {
            if (isTouched(scrollView)) continue;
            scrollHelper.scrollToProgress(progress, scrollView);
        }
    }

    private void scrollRecyclers(float progress) {
        if (isEmpty(recyclerList)) return;
        for (RecyclerView recyclerView : recyclerList) {
            if (isTouched(recyclerView)) continue;
            scrollHelper.scrollToProgress(progress, recyclerView);
        }
    }

    private void scrollSeekBars(float progress) {
        if (isEmpty(seekBarList)) return;
        for (SeekBar seekBar : seekBarList) {
            if (isTouched(seekBar)) continue;
            // Example: 12.3456% becomes Math.round(12345.6) = 12346.
            seekBar.setProgress(Math.round(progress * 1000));
        }
    }

    private boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    private boolean isTouched(View view) {
        return view != null && view.equals(touchedView);
    }

    private boolean isNull(Object object, Class clazz) {
        // A null view is logged and reported as true, and the add methods then return this
        // unchanged, so chained calls continue.
        if (object == null) {
            Timber.e("Your view \"" + clazz.getName() +
                    "\" must be not null. Current view cannot be added to synchronize views and cannot scroll with other views. Please, pass the not null view");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the scroll view's private mScroller by reflection and forces it finished to halt a
     * fling. Any exception is printed and swallowed, and the fling keeps running.
     */
    private void stopScrolling(HorizontalScrollView scrollView) {
        try {
            Field privateStringField = scrollView.getClass().getDeclaredField("mScroller");
            privateStringField.setAccessible(true);
            OverScroller scroller = (OverScroller) privateStringField.get(scrollView);
            scroller.forceFinished(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLifeCycleListener(Fragment fragment, float progress) {
        fragment.getLifecycle().addObserver(new LifecycleObserver() {
            boolean isInitialized = false;

            @SuppressWarnings("unused")
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void onStart() {
                // With no fragment view at this resume nothing is posted, and a later resume tries
                // again because isInitialized is still false.
                if (fragment.getView() != null) {
                    fragment.getView().post(() -> {
                        if (!isInitialized) {
                            isInitialized = true;
                            scrollViewsToProgress(progress);
                        }
                    });
                }
            }
        });
    }

    private class OnCustomScrollListener implements View.OnScrollChangeListener {

        @Override
        public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (!(view instanceof HorizontalScrollView)) return;

            if (isTouched(view)) {
                float progress = scrollHelper.getScrollInPercentage((HorizontalScrollView) view);
                scrollViewsToProgress(progress);
            } else {
                if (state == STATE_PRESSED) {
                    // The fling is stopped before snapping back, or the scroller would keep moving
                    // the view away from mProgress.
                    stopScrolling((HorizontalScrollView) view);
                    scrollHelper.scrollToProgress(mProgress, (HorizontalScrollView) view);
                }
            }
        }
    }
}
