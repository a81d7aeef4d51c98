/*
 * Draws a single column of cells where each cell is split in two: the top half shows the value set
 * with setValue in the inherited colours, and the bottom half shows the value from
 * setEffectiveValues in its own colours, with grid lines over both. Unlike the parent it has no
 * big header cell, total or date, because onDraw and onMeasure replace the parent's versions
 * without calling them.
 */
package com.telrivel.common.ui.reports;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ReportDoubleItem extends ReportItem {

    /**
     * One entry per cell, sized in the constructor; an index outside 0..numberOfCell-1 throws.
     */
    private int[] effectiveValues;
    private int effectiveTextColor = Color.WHITE;
    private int effectiveBackgroundCellColor = 0;

    public ReportDoubleItem(Context context,
                            int numberOfCell) {
        super(context, numberOfCell);
        effectiveValues =  new int[numberOfCell];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);

        float startPos = 0;

        for( int i = 0; i < numberOfCell; i++ ) {

            // Top halves start at i*cellHeight; the extra lineWidthPx lets the top block reach
            // just past the cell's midpoint.
            if( values[i] > 0 ) {
                drawValue(
                        values[i],
                        startPos,
                        backgroundColor,
                        textColor, paint,
                        canvas,
                        (int)(cellHeight/2 + lineWidthPx)
                );
            }

            startPos += cellHeight;
        }

        // Bottom halves start half a cell lower, e.g. cellHeight 40 gives 20, 60, 100.
        startPos = cellHeight/2f;

        for( int i = 0; i < numberOfCell; i++ ) {

            // A bottom half is also drawn, showing 0, when only the top value is positive.
            if( effectiveValues[i] > 0 || values[i] > 0 ) {
                drawValue(
                        effectiveValues[i],
                        startPos,
                        effectiveBackgroundCellColor,
                        effectiveTextColor, paint,
                        canvas,
                        cellHeight/2
                );
            }

            startPos += cellHeight;
        }


        setPaint(Color.WHITE, cellAlpha, lineWidthPx, paint);
        drawVerticalLines(height, 0, paint, canvas);
        // Draws the top edge at 0, then one line at the bottom of each cell.
        drawHorizontalLines(cellHeight, numberOfCell, paint, canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = cellHeight * numberOfCell;
        width = cellWidth;
        setMeasuredDimension(width,height);
    }

    public void setEffectiveValues(int number, int value) {
        effectiveValues[number] = value;
    }

    public void setEffectiveTextColor(int color) {
        effectiveTextColor = color;
    }

    public void setEffectiveBackgroundCellColor(int color) {
        effectiveBackgroundCellColor = color;
    }
}
