/*
 * Draws an event chart as fixed-width columns, with a date label under each column. Each column is
 * one map entry, taken from either mListItems (several events per column, coloured by intensity)
 * or mItems (one event per column, coloured by level). Each onDraw first recomputes sizes and
 * scale factors in initialize(true). It then walks the columns left to right, advancing the shared
 * mStartForColumn/mEndForColumn cursor and collecting note points into mCircleData and line points
 * into mLineData. After the columns, notes and white stress markers are drawn from those lists;
 * finally lineData, if set, replaces mLineData and is drawn as a blue connected series.
 */
package com.telrivel.common.view.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.telrivel.common.R;
import com.telrivel.common.view.chart.model.IEvent;
import com.telrivel.common.view.chart.utils.DateUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * T supplies each column's start and end values, level, circle flag and line value through IEvent.
 */
public class ChartBody<T extends IEvent> extends View {

    /**
     * Keys are multiplied by 1000 before being formatted as date labels; each value lists the
     * events drawn in one column, and a null value still gets its divider, date and column slot.
     */
    private Map<Long, List<T>> mListItems;
    /**
     * One event per column; a null value likewise still advances the column and draws its divider
     * and date.
     */
    private Map<Long, T> mItems;
    /**
     * Left edge of the column being drawn; every pass resets it to 0 and adds mColumnWidth per
     * column, and mEndForColumn is kept mColumnWidth ahead of it.
     */
    private int mStartForColumn;
    private int mEndForColumn;
    private int mCountOfItems;
    private int mColumnWidth;
    private int mAllHeight;
    /**
     * Plot height: the view height minus the 80 px date strip set in initialize, so labels are
     * drawn below it.
     */
    private int mHeightOfChart;
    private int mWidth;
    private int mMaxLevelOfColumnChart;
    private int mMaxLineChartLevel;
    private int mWidthChart;
    /**
     * Pixels per column-chart unit, mHeightOfChart / mMaxLevelOfColumnChart * 1.04, e.g. 400 / 24
     * * 1.04 ≈ 17.33.
     */
    private float mDividerOfHour;
    /**
     * Pixels per stress level, derived from setStressLevel and used for the white markers.
     */
    private float mDividerOfLineDataLevel;
    /**
     * Filled during the column passes, read by drawStress, then cleared and refilled by
     * drawLineData(List, Canvas).
     */
    private List<Point> mLineData;
    /**
     * Centre of the last marker drawn; null means the next marker starts a new chain and gets no
     * connecting segment.
     */
    private Point mPreviousLinePoint;
    /**
     * Note anchors; each Point holds the column's startY in x and its left edge in y, and drawNote
     * reads them back in that order.
     */
    private List<Point> mCircleData;
    private Drawable mIconDrawable;
    private Bitmap mIconBitmap;
    private int mHeightOfDate;
    private float textSize = 35;
    /**
     * Pixels per line-data unit, derived from setMaxValueLineData and used for the blue series.
     */
    private float mDividerOfLineData;
    private float maxValueLineData;
    private List<Integer> lineData;

    /**
     * The point lists stay null until the first onDraw, the only caller of initialize(true); sizes
     * read here are 0 before layout.
     */
    public ChartBody(Context context) {
        super(context);
        initialize(false);
    }

    public ChartBody(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(false);
    }

    public ChartBody(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(false);
    }

    public ChartBody(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(false);
    }

    /**
     * countOfItems drives the width wanted in onMeasure.
     */
    public ChartBody(Context context, int countOfItems, Map<Long, List<T>> listItems) {
        this(context);
        initialize(false);
        this.mCountOfItems = countOfItems;
        this.mListItems = listItems;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // New lists each frame keep points from the previous draw from being repeated; the
        // dividers are also recomputed for the current size.
        initialize(true);
        drawGrid(canvas);
        if (mListItems != null) {
            drawColumnsForListItems(canvas);
        }
        if (mItems != null) {
            drawColumnsItem(canvas);
        }
        // Notes and markers come after all columns so they are painted over the column rectangles.
        drawNotes(canvas);
        drawStress(canvas);
        // Runs last because it clears mLineData and resets the column cursor and
        // mPreviousLinePoint.
        if (lineData != null) {
            drawLineData(lineData, canvas);
        }
    }

    /**
     * Rebuilds mLineData with one slot per column: each value above zero becomes a point at its
     * column's left edge, while zero or negative values only advance the cursor, so the blue line
     * joins the nearest positive values across the gap. Example: [3, 0, 5] with width 60 gives
     * points at x 0 and 120.
     */
    private void drawLineData(List<Integer> lineData, Canvas canvas) {
        mStartForColumn = 0;
        mLineData.clear();
        mPreviousLinePoint = null;
        for(Integer data : lineData) {
            if (data > 0) {
                mLineData.add(new Point(mStartForColumn, data));
            }
            mStartForColumn += mColumnWidth;
            mEndForColumn = mStartForColumn + mColumnWidth;
        }
        drawLineDataFromPoints(canvas);
    }

    /**
     * One column per entry in mItems; rectangles, notes and dates use the mStartForColumn cursor,
     * while dividers and line-point x use mWidth / count * index.
     */
    private void drawColumnsItem(Canvas canvas) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        int index = 0;
        int countOfItems = mItems.size();
        float x = 0f;
        for (Map.Entry<Long, T> entry : mItems.entrySet()) {
            if (entry.getValue() != null) {
                T item = entry.getValue();

                //Column for background chart
                float startY = mHeightOfChart - item.getStartValueOfColumnChart() * mDividerOfHour;
                float stopY = mHeightOfChart - item.getEndValueOfColumnChart() * mDividerOfHour;
                p.setColor(generateColorForRash(item.getLevelOfColumnChart()));
                canvas.drawRect(mStartForColumn, stopY, mEndForColumn, startY, p);

                //Point for note
                if (item.hasDataOfCircleChart()) {
                    mCircleData.add(new Point(startY, mStartForColumn));
                }

                //Data for line on the background
                float value = item.getValueOfLineChart();
                if (0 < value) {
                    x = (float) mWidth / countOfItems * index;
                    mLineData.add(new Point(x, value));
                }
            }
            // Drawn at the slot's left boundary before index moves on.
            drawVerticalLines(canvas, countOfItems, index);
            index++;
            drawDateHeadache(canvas, entry.getKey() * 1000);

            mStartForColumn += mColumnWidth;
            mEndForColumn = mStartForColumn + mColumnWidth;
        }
    }

    private void drawStress(Canvas canvas) {
        // Markers are joined in list order, scaled by mDividerOfLineDataLevel.
        for (Point point : mLineData) {
            drawStressLevel(canvas, (int) point.getY(), point.getX());
        }
    }

    private void drawLineDataFromPoints(Canvas canvas) {
        // Relies on drawLineData having set mPreviousLinePoint to null so the blue chain starts
        // fresh.
        for (Point point : mLineData) {
            drawLineData(canvas, (int) point.getY(), point.getX());
        }
    }

    private void drawNotes(Canvas canvas) {
        for (Point point : mCircleData) {
            drawNote(canvas, point.getX(), point.getY());
        }
    }

    /**
     * All events of one entry share the same column x range, each with its own rectangle height,
     * so overlapping ranges paint over earlier ones in list order; then the right-edge divider and
     * date are drawn and the cursor moves one column.
     */
    private void drawColumnsForListItems(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        for (Map.Entry<Long, List<T>> main : mListItems.entrySet()) {
            if (main.getValue() != null) {
                List<T> items = main.getValue();
                for (T item : items) {

                    //Column for background chart
                    float startY = mHeightOfChart - item.getStartValueOfColumnChart() * mDividerOfHour;
                    float stopY = mHeightOfChart - item.getEndValueOfColumnChart() * mDividerOfHour;
                    paint.setColor(generateColorByIntensity(item.getLevelOfColumnChart()));
                    canvas.drawRect(mStartForColumn, stopY, mEndForColumn, startY, paint);

                    //Point for note
                    if (item.hasDataOfCircleChart()) {
                        mCircleData.add(new Point(startY, mStartForColumn));
                    }

                    //Data for line on the background
                    if (item.getValueOfLineChart() > 0) {
                        mLineData.add(new Point(mStartForColumn, item.getValueOfLineChart()));
                    }
                }
            }
            drawVerticalLines(canvas);
            drawDateHeadache(canvas, main.getKey() * 1000);

            mStartForColumn += mColumnWidth;
            mEndForColumn = mStartForColumn + mColumnWidth;
        }
    }

    /**
     * Baselines sit one and two text sizes below mHeightOfChart, e.g. 35 and 70 within the 80 px
     * strip; with a 60 px column the day starts about 12.2 px and the month 3 px from the column's
     * left edge.
     */
    private void drawDateHeadache(Canvas canvas, long data) {
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.white));
        p.setTextSize(textSize);
        p.setStyle(Paint.Style.STROKE);
        String day = DateUtility.getDayFromData(data);
        String month = DateUtility.getMonthFromData(data);
        canvas.drawText(day, mStartForColumn + mColumnWidth / 3.7f - 4,
                mHeightOfChart + textSize, p);
        canvas.drawText(month, mStartForColumn + mColumnWidth / 6.0f - 7,
                mHeightOfChart + textSize * 2, p);
    }

    /**
     * Levels 1–11 give green, 12–24 yellow, and anything else, including 0 and below, pink.
     */
    private int generateColorForRash(int level) {
        int color = -1;
        if (level > 0 && 12 > level) {
            color = getResources().getColor(R.color.green);
        } else if (11 < level && 25 > level) {
            color = getResources().getColor(R.color.yellow);
        } else {
            color = getResources().getColor(R.color.pink);
        }

        return color;
    }

    /**
     * Intensities 1–3 give green, 4–6 yellow, and anything else pink.
     */
    private int generateColorByIntensity(int intensity) {
        int color = -1;
        if (intensity > 0 && 4 > intensity) {
            color = getResources().getColor(R.color.green);
        } else if (3 < intensity && 7 > intensity) {
            color = getResources().getColor(R.color.yellow);
        } else {
            color = getResources().getColor(R.color.pink);
        }

        return color;
    }

    /**
     * Draws one blue marker centred in its column. The radius is (mColumnWidth - mColumnWidth / 2
     * + 15) / 3 because the column loops leave mEndForColumn - mStartForColumn equal to
     * mColumnWidth; a width of 60 gives 15.
     */
    private void drawLineData(Canvas canvas, int stressLevel, float leftPosition) {
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        p.setStyle(Paint.Style.FILL);
        int margin = 15;
        int element = mEndForColumn - mStartForColumn;
        float radius = (element - mColumnWidth / 2 + margin) / 3.0f;
        float x = leftPosition + mColumnWidth / 2.0f;
        float y = mHeightOfChart - stressLevel * mDividerOfLineData;
        float bottom = y + radius;
        float difference = mHeightOfChart - bottom;
        // Clamping keeps the circle inside the plot: with plot 400, radius 15 and 4 px per unit,
        // value 2 gives y 392, lifted to 385, and value 100 gives 0, pushed down to 15.
        if (difference < 0) {
            y = y + difference;
        }
        if (y < radius) {
            y = radius;
        }
        // The first marker only records its centre; each later one draws a segment from the
        // previous centre and then moves that centre to itself.
        if (mPreviousLinePoint != null) {
            drawLineForStress(canvas, x, y, radius, Color.BLUE);
            mPreviousLinePoint.setX(x);
            mPreviousLinePoint.setY(y);
        } else {
            mPreviousLinePoint = new Point(x, y);
        }

        canvas.drawCircle(x, y, radius, p);
    }

    /**
     * Same placement and clamping as the blue marker, but scaled by mDividerOfLineDataLevel and
     * drawn in white; it shares the mPreviousLinePoint chain, which initialize resets before this
     * pass.
     */
    private void drawStressLevel(Canvas canvas, int stressLevel, float leftPosition) {
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        int margin = 15;
        int element = mEndForColumn - mStartForColumn;
        float radius = (element - mColumnWidth / 2 + margin) / 3.0f;
        float x = leftPosition + mColumnWidth / 2.0f;
        float y = mHeightOfChart - stressLevel * mDividerOfLineDataLevel;
        float bottom = y + radius;
        float difference = mHeightOfChart - bottom;
        if (difference < 0) {
            y = y + difference;
        }
        if (y < radius) {
            y = radius;
        }
        if (mPreviousLinePoint != null) {
            drawLineForStress(canvas, x, y, radius, Color.WHITE);
            mPreviousLinePoint.setX(x);
            mPreviousLinePoint.setY(y);
        } else {
            mPreviousLinePoint = new Point(x, y);
        }

        if (mIconBitmap != null) {
            int r = (int) radius;
            // The icon is rescaled to a 2r square for every marker and placed with its top-left at
            // centre minus radius, filling the circle's bounding box.
            canvas.drawBitmap(Bitmap.createScaledBitmap(mIconBitmap, 2 * r, 2 * r, false), x - radius, y - radius, p);
        } else {
            canvas.drawCircle(x, y, radius, p);
        }
    }

    /**
     * Joins circle rims rather than centres: cRatio = (c - r) / c moves each end r px in from its
     * centre. Example: previous (30,100), current (90,180), r 15 give c 100 and cRatio 0.85, a
     * segment from (37,110) to (81,168), with the start also shifted 2 px left and up.
     */
    private void drawLineForStress(Canvas canvas, double x, double y, double radiusOfStress, int color) {
        double c1 = Math.abs(y - mPreviousLinePoint.getY());
        double c2 = Math.abs(x - mPreviousLinePoint.getX());
        double c = Math.sqrt(Math.pow(c2, 2) + Math.pow(c1, 2));
        double cRatio = (c - radiusOfStress) / c;
        float ratioDiff = (float) ((y - mPreviousLinePoint.getY()) * cRatio);
        float yCoord = (float) (mPreviousLinePoint.getY() + (y - mPreviousLinePoint.getY()) * cRatio);
        float xCoord = (float) (mPreviousLinePoint.getX() + (x - mPreviousLinePoint.getX()) * cRatio);
        float xCoordS = (float) (x + (mPreviousLinePoint.getX() - x) * cRatio - 2);
        float yCoordS = (float) ((mPreviousLinePoint.getY() - y) * cRatio + y - 2);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(5);
        canvas.drawLine(xCoordS, yCoordS, xCoord, yCoord, paint);
    }

    /**
     * x carries startY and y the column's left edge; the circle is centred in the column with its
     * lowest point 10 px above startY.
     */
    private void drawNote(Canvas canvas, float x, float y) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.BLUE);
        int margin = 15;
        int element = mEndForColumn - mStartForColumn;
        float radius = (element - mColumnWidth / 2 + margin) / 3.0f;
        float centerX = y + mColumnWidth / 2.0f;
        float centerY = x - radius - 10;
        canvas.drawCircle(centerX, centerY, radius, p);
    }

    /**
     * Divider at the right edge of the current column.
     */
    private void drawVerticalLines(Canvas canvas) {
        float x = mEndForColumn;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        canvas.drawLine(x, 0, x, mHeightOfChart, paint);
    }

    private void drawVerticalLines(Canvas canvas, int countOfItems, int index) {
        // Left boundary of slot index, e.g. width 420, 7 items and index 2 give x 120.
        float x = (float) mWidth / countOfItems * index;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        canvas.drawLine(x, 0, x, mHeightOfChart, paint);
    }

    /**
     * Draws only the left, top and bottom borders; the vertical dividers supply the right side.
     */
    private void drawGrid(Canvas canvas) {
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setStrokeWidth(2);
        canvas.drawLine(0, 0, 0, mHeightOfChart, p); //left
        canvas.drawLine(0, 0, mWidth, 0, p); //up
        canvas.drawLine(0, mHeightOfChart, mWidth, mHeightOfChart, p); //bottom
    }

    private void drawHorizontalLines(Canvas canvas, Paint p) {
        float position, height;
        position = height = mDividerOfHour;
        for (int i = 1; i < mMaxLevelOfColumnChart; i++) {
            canvas.drawLine(0, height, mWidth, height, p);
            height += position;
        }
    }

    /**
     * Reads the view's current size, which is 0 before layout. Each divider is recomputed only
     * when its maximum is positive and otherwise keeps its previous value. Also resets the column
     * cursor and the marker chain.
     */
    private void initialize(boolean initLines) {
        if (initLines) {
            mCircleData = new ArrayList<>();
            mLineData = new ArrayList<>();
        }
        mAllHeight = getHeight();
        mHeightOfDate = 80;
        mHeightOfChart = mAllHeight - mHeightOfDate;
        mWidth = getWidth();
        mStartForColumn = 0;
        mEndForColumn = mStartForColumn + mColumnWidth;
        if (0 < mMaxLevelOfColumnChart) {
            mDividerOfHour = (float) mHeightOfChart / mMaxLevelOfColumnChart * 1.04f;
        }
        if (0 < mMaxLineChartLevel) {
            mDividerOfLineDataLevel = (float) mHeightOfChart / mMaxLineChartLevel;
        }
        if (0 < maxValueLineData) {
            mDividerOfLineData = (float) mHeightOfChart / maxValueLineData;
        }
        mPreviousLinePoint = null;
    }

    public void setCountOfHours(int countOfHours) {
        this.mMaxLevelOfColumnChart = countOfHours;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The last height initialize read, so it is 0 until the first draw.
        int desiredHeight = mAllHeight;
        int startOfColumn = 0;
        int desiredWidth = mCountOfItems > 0 ? mColumnWidth : 0;
        // The loop leaves desiredWidth at mCountOfItems * mColumnWidth, e.g. 7 × 60 = 420, 1 item
        // gives 60 and 0 gives 0.
        for (int i = 0; i < mCountOfItems; i++) {
            startOfColumn += mColumnWidth;
            if (i < mCountOfItems - 1) {
                desiredWidth = startOfColumn + mColumnWidth;
            }
        }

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
            // For height, AT_MOST takes the larger of the wanted and offered sizes, unlike the
            // width.
            desiredHeight = Math.max(desiredHeight, heightSize);
        }

        // Exposed through getWidthChart.
        mWidthChart = desiredWidth;
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public int getHeightOfDate() {
        return mHeightOfDate;
    }

    public int getColumnWidth() {
        return mColumnWidth;
    }

    public void setColumnWidth(int columnWidth) {
        this.mColumnWidth = columnWidth;
    }

    public int getCountOfItems() {
        return mCountOfItems;
    }

    public void setCountOfItems(int countOfItems) {
        this.mCountOfItems = countOfItems;
    }

    public Map<Long, List<T>> getListItems() {
        return mListItems;
    }

    public void setListItems(Map<Long, List<T>> listItems) {
        this.mListItems = listItems;
    }

    public void setStressLevel(int countOfStress) {
        this.mMaxLineChartLevel = countOfStress;
    }

    public int getWidthChart() {
        return mWidthChart;
    }

    /**
     * icon must be a BitmapDrawable; any other Drawable throws ClassCastException at the cast.
     */
    public void setStressDrawable(Drawable icon) {
        mIconDrawable = icon;
        mIconBitmap = ((BitmapDrawable)icon).getBitmap();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setItems(Map<Long, T> items) {
        this.mItems = items;
    }

    public Map<Long, T> getItems() {
        return mItems;
    }

    public void setLineData(List<Integer> lineData) {
        this.lineData = lineData;
    }

    public List<Integer> getLineData() {
        return lineData;
    }

    /**
     * A mutable pair, so mPreviousLinePoint can be moved in place.
     */
    class Point {
        private float x;
        private float y;

        Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

        float getX() {
            return x;
        }

        void setX(float x) {
            this.x = x;
        }

        float getY() {
            return y;
        }

        void setY(float y) {
            this.y = y;
        }
    }

    public float getMaxValueLineData() {
        return maxValueLineData;
    }

    public void setMaxValueLineData(float maxValueLineData) {
        this.maxValueLineData = maxValueLineData;
    }
}
