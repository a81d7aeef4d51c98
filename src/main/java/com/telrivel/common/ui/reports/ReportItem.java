/*
 * Draws one column of a report grid as a custom view: a tall header cell at the top showing a
 * total, numberOfCell value cells below it, grid lines, an opaque separator under the header, an
 * optional middle line and an optional multi-line date label. Setters only store values. onMeasure
 * turns cellHeight, cellWidth and bigCellHeight into the view size, and onDraw reads the same
 * fields, so the size setters must run before the view is measured. drawValue and the line helpers
 * are shared with subclasses, which can lay cells out differently.
 */
package com.telrivel.common.ui.reports;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.telrivel.common.utils.BaseUtils;

public class ReportItem extends View {

    protected Paint paint;
    protected Context context;
    private int totalValue;
    protected int textSize;
    protected int[] values;
    public int numberOfCell;
    protected int height;
    protected int cellHeight;
    protected int width;
    protected int cellWidth;
    protected int dateAlpha = 255;
    /**
     * Alpha out of 255 for the grid lines, about 30 percent.
     */
    protected int cellAlpha = 76;
    protected int textColor = Color.WHITE;
    protected int dateColor = Color.WHITE;
    protected int backgroundColor = Color.TRANSPARENT;
    protected String dateStr;
    protected float lineWidthPx;

    private boolean isDrawMiddleLine = false;
    private boolean isDrawDate = true;

    //To have big cell for total value
    private int bigCellHeight = -1;

    protected ReportItem(Context context) {
        this(context, 0);
    }

    public ReportItem(Context context, int numberOfCell) {
        super(context);
        this.context = context;
        this.numberOfCell = numberOfCell;
        values = new int[numberOfCell];
        paint = new Paint();
        lineWidthPx = convertDpToPixel(1f, context);
        textSize = convertSpToPixel(10, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);

        // A header height still at -1, meaning no cell height setter has run, is replaced by 0 for
        // good here; later setCellHeight calls then keep 0 instead of doubling the cell height.
        float startPos = bigCellHeight == -1 ? bigCellHeight = 0 : bigCellHeight;

        // Cell i starts at bigCellHeight + i*cellHeight; a zero or negative value leaves its cell
        // blank.
        for( int i = 0; i < numberOfCell; i++ ) {
            if( values[i] > 0 ) {
                drawValue(
                        values[i],
                        startPos,
                        backgroundColor,
                        textColor, paint,
                        canvas,
                        cellHeight
                );
            }

            startPos += cellHeight;
        }

        if( totalValue > 0 ) {
            String afterValue = String.valueOf(totalValue);

            // x shifts left by a quarter of the text size per digit, counting 1, 2 or 3 digits;
            // e.g. cellWidth 40, textSize 20 and total 42 give 20 - 5*2 = 10. y places the
            // baseline near the middle of the header cell.
            canvas.drawText(
                    afterValue,
                    (cellWidth / 2f) - (textSize / 4f) * (totalValue >= 10 ? (totalValue < 100 ? 2 : 3) : 1),
                    (bigCellHeight / 2f) + textSize / 2f,
                    paint
            );
        }

        setPaint(Color.WHITE, cellAlpha, lineWidthPx, paint);

        // Side borders run from the top down to height - bigCellHeight.
        drawVerticalLines(height - bigCellHeight, 0, paint, canvas);
        // After the top edge, lines fall at the bottom of each value cell, starting at
        // bigCellHeight + cellHeight.
        drawHorizontalLines(cellHeight + bigCellHeight, numberOfCell, paint, canvas);

        setPaint(Color.WHITE, 255, lineWidthPx, paint);
        // Shifting up by half the stroke keeps the full-alpha separator above the first value
        // cell.
        float startPosOffset = bigCellHeight - lineWidthPx / 2f;
        canvas.drawLine(
                0,
                startPosOffset,
                width,
                startPosOffset,
                paint
        );

        // Sits numberOfCell/2 cells below the header; with an odd count such as 5 it crosses the
        // middle of the third cell.
        if( isDrawMiddleLine ) {
            canvas.drawLine(
                    0,
                    startPosOffset + cellHeight * (numberOfCell / 2f),
                    width,
                    startPosOffset + cellHeight * (numberOfCell / 2f),
                    paint
            );
        }

        if( isDrawDate ) {
            paint.setColor(dateColor);
            paint.setAlpha(dateAlpha);
            // The first date line's baseline is one cell height above the bottom of the view.
            drawMultiLineText(
                    canvas,
                    dateStr,
                    cellWidth / 2f,
                    height - cellHeight,
                    paint
            );
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Reserves twice the header height besides the cells: the header itself plus an equal band
        // below the cells, where the date is drawn.
        height = cellHeight * numberOfCell + bigCellHeight * 2;
        width = cellWidth;

        setMeasuredDimension(width, height);
    }

    /*
    * heightPx is the height to draw: a full cell height or a part of it.
    * The text is drawn with the view's own paint.
    * */
    protected void drawValue(int value, float startPos, int backgroundCellColor, int textColor, Paint paint, Canvas canvas, int heightPx) {

        // A stroke as wide as the cell on a vertical line fills a rectangle, so this paints the
        // whole area in translucent white, which shows as the cell border.
        paint.setColor(Color.WHITE);
        paint.setAlpha(100);
        paint.setStrokeWidth(cellWidth);
        canvas.drawLine(cellWidth /2f, startPos, cellWidth /2f, startPos + heightPx, paint);

        paint.setColor(backgroundCellColor);
        // setAlpha after setColor replaces the alpha carried by backgroundCellColor, so the fill
        // is drawn opaque.
        paint.setAlpha(255);
        // Narrower by lineWidthPx and inset by half of it at top and bottom, leaving a half-line
        // of the white fill visible on every side.
        paint.setStrokeWidth(cellWidth - lineWidthPx);
        canvas.drawLine(
                cellWidth /2f,
                lineWidthPx /2f + startPos,
                cellWidth /2f,
                startPos + (heightPx - lineWidthPx /2f),
                paint
        );

        paint.setColor(textColor);
        // x assumes a single digit about half the text size wide; y centres the text within
        // heightPx.
        canvas.drawText(
                String.valueOf(value),
                (cellWidth / 2f) - textSize / 4f,
                (startPos + heightPx / 2f) + textSize / 2f,
                this.paint
        );
    }

    protected void drawHorizontalLines(float startPos, int countCells, Paint paint, Canvas canvas) {
        // Always draws the top edge at 0, then countCells lines starting at startPos and spaced
        // cellHeight apart.
        canvas.drawLine(0, 0, width, 0, paint);

        for( int i = 0; i < countCells; i++ ) {

            canvas.drawLine(0, startPos, width, startPos, paint);

            startPos += cellHeight;
        }
    }

    protected void drawVerticalLines(int startPos, int endPos, Paint paint, Canvas canvas) {
        // Draws the left and right borders between the two y positions.
        canvas.drawLine(0, startPos, 0, endPos, paint);
        canvas.drawLine(width, startPos, width, endPos, paint);
    }

    protected void drawMultiLineText(Canvas canvas, String text, float xPos, float yPos, Paint paint) {

        if( text == null ) {
            return;
        }
        String[] lines = text.split("\n");
        int i = 0;
        for (String line : lines) {

            // Centres each line by assuming every character is half the text size wide: textSize
            // 20 and a five-character line start 25 px left of xPos; each following line moves
            // down by textSize.
            canvas.drawText(
                    line,
                    xPos - (textSize / 2f *line.length() / 2),
                    yPos + textSize * i,
                    paint
            );

            i++;
        }
    }

    /**
     * The width parameter is the stroke width and hides the view's width field inside this method.
     */
    protected void setPaint(int color, int alpha, float width, Paint paint) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setAlpha(alpha);
    }

    public void drawMiddleLine() {
        isDrawMiddleLine = true;
    }

    public void notDrawDate() {
        isDrawDate = false;
    }

    protected int convertDpToPixel(int dp, Context context){
        // Truncates the converted value toward zero.
        return (int)BaseUtils.convertDpToPixel(context, dp);
    }

    protected float convertDpToPixel(float dp, Context context){
        return BaseUtils.convertDpToPixel(context, dp);
    }

    protected int convertSpToPixel(float sp, Context context){
        // Result is truncated to whole pixels.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public void setValue(int number, int value) {
        // Index must be in 0..numberOfCell-1.
        values[number] = value;
    }

    public void setCellHeight(int newCellHeight) {
        cellHeight = newCellHeight;
        // The header height defaults to twice the cell height only while it is still -1; a value
        // from setBigCellHeight or an earlier call is kept.
        bigCellHeight = bigCellHeight == -1 ? newCellHeight * 2 : bigCellHeight;
    }

    public void setCellWidth(int newCellWidth) {
        cellWidth = newCellWidth;
    }

    public void setCellHeightDp(int newCellHeight) {
        cellHeight = convertDpToPixel(newCellHeight, context);
        bigCellHeight = bigCellHeight == -1 ? cellHeight * 2 : bigCellHeight;
    }

    public void setBigCellHeight(int newBigCellHeight) {
        bigCellHeight = newBigCellHeight;
    }

    public void setBigCellHeightDp(int newBigCellHeight) {
        bigCellHeight = convertDpToPixel(newBigCellHeight, context);
    }

    public void setCellWidthDp(int newCellWidth) {
        cellWidth = convertDpToPixel(newCellWidth, context);
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public void setDate(String date) {
        dateStr = date;
    }

    public void setBackgroundCellColor(int backgroundCellColor) {
        backgroundColor = backgroundCellColor;
    }

    public void setDateColor(int dateColor) {
        this.dateColor = dateColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDateAlpha(int percentAlpha) {
        // Converts a percentage to the 0 to 255 range with integer division, e.g. 40 gives 102.
        dateAlpha = 255 * percentAlpha / 100;
    }

    public void setTextSize(int textSizeSp) {
        // Stores the value as pixels without conversion, unlike setTextSizeSp.
        textSize = textSizeSp;
    }

    public void setTextSizeSp(float textSizeSp) {
        textSize = convertSpToPixel(textSizeSp, context);
    }
}
