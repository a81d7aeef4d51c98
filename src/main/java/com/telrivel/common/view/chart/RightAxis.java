/*
 * Draws integer labels from mItems down the right side, with the last array element at the top,
 * after shifting the canvas 20 px right and 25 px down. onMeasure sizes the width to the widest
 * label plus that 20 px offset. onDraw spaces labels by the view height divided by
 * setCountOfItems, independent of the array length.
 */
package com.telrivel.common.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telrivel.common.R;

public class RightAxis extends View {

    private int[] mItems;
    private int mHeight;
    private int mCountOfElements;
    private int mCountOfItems;
    private int heightOneElement;
    private float mHeightOneItem;

    private float textSize = 35;

    public RightAxis(Context context) {
        super(context);
    }

    public RightAxis(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightAxis(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RightAxis(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initialize();
        // Because of this shift, the first label at y 0 gets a baseline 25 px below the top.
        canvas.translate(20, 25);
        drawStressItems(canvas);
    }

    private void drawStressItems(Canvas canvas) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(getResources().getColor(R.color.white));
        p.setTextSize(textSize);
        float y = 0;
        // mHeightOneItem comes from integer division: height 410 with 8 items gives 51, so the
        // delta is (51 - 35) / 8 = 2 and each step is 53 px.
        float textDelta = (mHeightOneItem - textSize) / mCountOfItems;
        if (mItems != null){
            for (int i = mItems.length - 1; i >= 0; i--) {
                int item = mItems[i];
                canvas.drawText(String.valueOf(item), 0, y, p);
                y += mHeightOneItem + textDelta;
            }
        }
    }

    private void initialize() {
        mHeight = getHeight();
        // A count of 0 leaves the previous spacing in place.
        if (0 < mCountOfItems) {
            mHeightOneItem = mHeight / mCountOfItems;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint measurePaint = new Paint();
        measurePaint.setTextSize(textSize);
        int desiredWidth = 20;
        if (mItems != null) {
            for (int item : mItems) {
                // Each label needs 20 px plus its measured width rounded up; with no items the
                // width stays 20.
                desiredWidth = Math.max(desiredWidth,
                        (int) Math.ceil(20 + measurePaint.measureText(String.valueOf(item))));
            }
        }
        int desiredHeight = 0;
        int itemsHeight = 0;
        // The loop leaves desiredHeight at mCountOfItems * textSize, from which 80 is removed: 8
        // items at 35 give 280 - 80 = 200, while 0 or 1 item gives -80. Under AT_MOST the larger
        // of wanted and offered height wins.
        for (int i = 0; i < mCountOfItems; i++) {
            itemsHeight += textSize;
            if (i < mCountOfItems - 1) {
                desiredHeight = (int) (itemsHeight + textSize);
            }
        }
        desiredHeight -= 80;

        // Measure width and height
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            desiredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            desiredWidth = Math.min(desiredWidth, widthSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            desiredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            desiredHeight = Math.max(desiredHeight, heightSize);
        }

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public int getCountOfItems() {
        return mCountOfItems;
    }

    public void setCountOfItems(int countOfItems) {
        this.mCountOfItems = countOfItems;
    }

    public int[] getItems() {
        return mItems;
    }

    public void setItems(int[] items) {
        // items must be non-null because its length is read here; drawn spacing still follows
        // setCountOfItems.
        this.mItems = items;
        mCountOfElements = items.length;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getHeightOneElement() {
        return heightOneElement;
    }

    public void setHeightOneElement(int heightOneElement) {
        this.heightOneElement = heightOneElement;
    }
}
