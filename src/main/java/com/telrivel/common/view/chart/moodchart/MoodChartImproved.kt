/*
 * Draws a line chart of mood levels as a custom View, one column of columnWidth pixels per entry
 * of mData. Each nonzero entry becomes a point at the centre of its column, raised above the
 * bottom edge by the entry times height / mMaxLevel. onDraw first resets the shared cursor and
 * point state through initData. It then draws the bottom line, the connecting lines and the column
 * dividers, and draws the colored circles last.
 */
package com.telrivel.common.view.chart.moodchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.telrivel.common.R

class MoodChartImproved : View {

    var mData: MutableList<Int>? = null
    var mWidthOfColumn: Int? = null
    /** The column width, or 75 px while mWidthOfColumn is unset. */
    private val columnWidth get() = mWidthOfColumn ?: 75
    /**
     * Sets how many columns onMeasure sizes the width for, once a first measure has happened;
     * mWidthOfColumn must then be set too.
     */
    var mCountOfItems: Int? = null
    var mMaxLevel: Int? = null

    /**
     * Only tested for null, so the column-based width applies from the second measure onward.
     */
    private var mWidth: Int? = null
    private var mDividerOfItems: Float? = null
    /**
     * Left and right x of the column being drawn, moved right by columnWidth for each item.
     */
    private var mStartForColumn: Int? = null
    private var mEndForColumn: Int? = null
    private var mPreviousPoint: Point? = null
    private var mRadius: Float? = null

    /**
     * Points with their levels; circles are drawn after all lines so they cover the line ends.
     */
    private val mPoints: MutableList<Point> = mutableListOf()

    constructor(context: Context) : this(context, null) {
        initData()
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initData()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initData()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var suggestedHeight = height
        var columnStart = 0
        var suggestedWidth = mEndForColumn ?: 0
        // Once the view has been measured, the width covers all columns
        if (mCountOfItems != null && mWidth != null) {
            // For 3 columns of 100 px, suggestedWidth ends at 300; with a single column it keeps
            // mEndForColumn.
            for (i in 1..mCountOfItems!!) {
                columnStart += mWidthOfColumn!!
                if (i < mCountOfItems!!) {
                    suggestedWidth = columnStart + mWidthOfColumn!!
                }
            }
        }
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        when (widthMode) {
            MeasureSpec.AT_MOST -> {
                suggestedWidth =  Math.min(suggestedWidth, widthSize)
            }
            MeasureSpec.EXACTLY -> {
                suggestedWidth =  widthSize
            }
        }
        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                // Under AT_MOST the height becomes at least the spec size.
                suggestedHeight = Math.max(suggestedHeight, heightSize)
            }
            MeasureSpec.EXACTLY -> {
                suggestedHeight =  heightSize
            }
        }
        mWidth = suggestedWidth
        setMeasuredDimension(suggestedWidth, suggestedHeight)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Runs on every draw so the cursor and points start fresh and the divider follows the
        // current height.
        initData()
        drawBottomLine(canvas)
        if (mData != null && mData != null && mData!!.isNotEmpty()) {
            drawItems(canvas)
        }
    }

    private fun drawItems(canvas: Canvas?) {
        // With columns of 100 px and data [3, 0, 5], points sit at x 50 and 250 joined by one
        // line, and dividers at x 100, 200 and 300.
        for (item in mData!!) {
            if (item != 0) {
                drawLinesAndSavePoints(canvas, item)
            }
            drawVerticalLines(canvas)
            mStartForColumn = mStartForColumn?.plus(columnWidth)
            mEndForColumn = mStartForColumn!! + columnWidth
        }
        drawCircles(canvas)
    }

    private fun drawCircles(canvas: Canvas?) {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        for (item in mPoints) {
            paint.color = resources.getColor(generateColorByLevel(item.level!!))
            canvas?.drawCircle(item.x, item.y, mRadius!!, paint)
        }
    }

    private fun drawVerticalLines(canvas: Canvas?) {
        val startX = mEndForColumn!!.toFloat()
        val stopX = mEndForColumn!!.toFloat()
        val paint = Paint()
        paint.color = Color.WHITE
        paint.strokeWidth = 2f
        canvas?.drawLine(startX, 0f, stopX, height.toFloat(), paint)
    }

    private fun drawLinesAndSavePoints(canvas: Canvas?, item: Int) {
        // End minus start is always columnWidth here, so for 100 px the radius is (100 - 50 + 15)
        // / 5 = 13.
        mRadius = (mEndForColumn!! - mStartForColumn!! - columnWidth / 2 + 15) / 5f
        val startX = (mStartForColumn!! + columnWidth / 2).toFloat()
        // The top level is moved down by the radius so its circle stays inside the view
        val startY = if(mMaxLevel != null && item == mMaxLevel) {
            // With height 500 and max 10 the divider is 50: level 3 gives y 350, level 10 gives 0
            // + radius.
            height - (item * mDividerOfItems!!) + mRadius!!
        } else {
            height - (item * mDividerOfItems!!)
        }
        // A line is drawn only from the second nonzero point on; the new point always becomes the
        // previous one.
        mPreviousPoint = if(mPreviousPoint != null) {
            drawLine(canvas, startX, startY)
            Point(startX, startY)
        } else Point(startX, startY)
        mPoints.add(Point(startX, startY, item))
    }

    /**
     * Returns a color resource id; any level outside 1 to 9 falls to the last color.
     */
    private fun generateColorByLevel(level: Int): Int = when(level) {
        1 -> R.color.mood_blue1
        2 -> R.color.mood_blue2
        3 -> R.color.mood_green1
        4 -> R.color.mood_green2
        5 -> R.color.mood_yellow1
        6 -> R.color.mood_yellow2
        7 -> R.color.mood_orange1
        8 -> R.color.mood_orange2
        9 -> R.color.mood_pink1
        else -> R.color.mood_pink2
    }

    private fun hasLevel(item: Int) = item > 0

    private fun drawLine(canvas: Canvas?, startX: Float, startY: Float) {
        val paint = Paint()
        paint.color = Color.WHITE
        paint.strokeWidth = 5f

        canvas?.drawLine(mPreviousPoint!!.x, mPreviousPoint!!.y, startX, startY, paint)
    }

    private fun drawBottomLine(canvas: Canvas?) {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        paint.strokeWidth = resources.getDimension(R.dimen.base1dp)

        canvas?.drawLine(0f, height.toFloat(), width.toFloat(), height.toFloat(), paint)
    }

    private fun initData() {
        mPreviousPoint = null
        mPoints.clear()

        mStartForColumn = 0
        mEndForColumn = mStartForColumn!! + columnWidth
        // When mMaxLevel is null or not positive, mDividerOfItems keeps its earlier value.
        mMaxLevel?.let {
            if(it > 0) mDividerOfItems = (height / mMaxLevel!!).toFloat()
        }

    }

    /**
     * level stays null for previous-point copies; drawCircles requires it on every point in
     * mPoints.
     */
    data class Point(
        val x: Float,
        val y: Float,
        val level: Int? = null
    )
}
