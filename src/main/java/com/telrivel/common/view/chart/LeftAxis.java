/*
 * Draws mItems as a column of text labels down the left side. Their spacing is the view height
 * divided by setCountOfItems, recomputed from getHeight on every onDraw.
 */
package com.telrivel.common.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telrivel.common.R;

public class LeftAxis extends View {

    private Object[] mItems;
    private float mHeight;
    private int x;
    private float mBottomMarginOfItem;
    private float mCountOfItems;
    private static final float TEXT_SIZE = 25;

    public LeftAxis(Context context) {
        super(context);
    }

    public LeftAxis(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftAxis(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LeftAxis(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initialize();
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(getResources().getColor(R.color.white));
        p.setTextSize(TEXT_SIZE);
        float y = TEXT_SIZE;
        // Each step is height / count plus (height / count - 25) / count: height 400 with 8 items
        // gives 50 + 3.125 = 53.125 px. The first baseline at 25 keeps the first label inside the
        // view.
        float textDelta = (mBottomMarginOfItem - TEXT_SIZE) / mCountOfItems;
        if (mItems != null){
            for (Object item : mItems) {
                // String.valueOf prints a null item as "null".
                canvas.drawText(String.valueOf(item), x, y, p);
                y += mBottomMarginOfItem + textDelta;
            }
        }

    }

    private void initialize() {
        mHeight = getHeight();
        x = 5;
        // With a count of 0 the margin keeps its previous value.
        if (0 < mCountOfItems) {
            mBottomMarginOfItem = mHeight / mCountOfItems;
        }
    }

    public void setHeight(int height) {
        this.mHeight -= height;
    }

    public void setCountOfItems(int countOfItems) {
        mCountOfItems = countOfItems;
    }

    public void setItems(Object[] items) {
        mItems = items;
    }
}
