package com.telrivel.common.listeners.scroll;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollHelper {

    /**
     * Progress is a percentage, 0 to 100, of each view's scroll range. Null arrays, null views and
     * views with no first child are skipped.
     */
    void scrollToProgress(float scrollInPercentage, HorizontalScrollView... scrollViews) {
        if (scrollViews == null || scrollViews.length < 1) return;

        for (HorizontalScrollView scrollView : scrollViews) {
            if (scrollView == null) continue;
            View view = scrollView.getChildAt(0);
            if (view == null) continue;

            //(view.getMeasuredWidth() - scrollView.getMeasuredWidth()) is the scroll range,
            //multiplied by the percentage it gives the scroll position for the progress
            int scrollWeightDependingOnProgress = (int) ((view.getMeasuredWidth() - scrollView.getMeasuredWidth()) * scrollInPercentage / 100f);

            scrollView.setScrollX(Math.round(scrollWeightDependingOnProgress));
        }
    }

    /**
     * Returns -1 for a null view. When the child is no wider than the view, the range is zero or
     * negative and the result is NaN, infinite or negative.
     */
    float getScrollInPercentage(HorizontalScrollView scrollView) {
        if (scrollView == null) return -1f;
        //count the percentage of scroll dynamically and then put this scroll

        View view = scrollView.getChildAt(0);

        //the width of all children
        int width = view.getMeasuredWidth();

        //the width of scroll
        int scrollW = width - scrollView.getMeasuredWidth();

        //the left position of horizontal scroll view scroll or the count of scrolled pixels
        int l = scrollView.getScrollX();

        // With 200 px scrolled out of a 500 px range, this returns 40.
        return l * 100f / ((float) scrollW);
    }

    /**
     * Scrolls by the difference between the target offset and the current offset, because
     * RecyclerView has no absolute scroll.
     */
    void scrollToProgress(float scrollInPercentage, RecyclerView scrollView) {
        if (scrollView == null) return;
        int l = scrollView.computeHorizontalScrollOffset();
        int w = scrollView.computeHorizontalScrollExtent();
        int width = scrollView.computeHorizontalScrollRange();
        int scrollW = width - w;
        float scrollWeightDependingOnProgress = scrollW * scrollInPercentage / 100f;

        // With a range of 500, a target of 40% and a current offset of 150, this scrolls by 50 px.
        scrollView.scrollBy(Math.round(scrollWeightDependingOnProgress - l), 0);
    }

    float getScrollInPercentage(RecyclerView scrollView) {
        // Returns 0 for null, unlike the HorizontalScrollView overload, which returns -1.
        if (scrollView == null) return 0;
        //count the percentage of scroll dynamically and then put this scroll

        //the left position of horizontal scroll view scroll or the count of scrolled pixels
        int l = scrollView.computeHorizontalScrollOffset();
        int w = scrollView.computeHorizontalScrollExtent();
        int width = scrollView.computeHorizontalScrollRange();

        //the width of scroll
        int scrollW = width - w;

        return l * 100f / ((float) scrollW);
    }
}
