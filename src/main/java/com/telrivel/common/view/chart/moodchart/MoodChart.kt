/*
 * Draws a mood line chart with one fixed-width column per item in mData, plotting at most one
 * point per column, at the first positive level among seven mood levels. Each onDraw starts with
 * initData, which clears the saved points and resets the column cursor. It also derives the
 * vertical step from height and mMaxLevel. drawItems then walks the items left to right, joining
 * each point to the previous one with a white line and placing a white divider at every column
 * end. Colored circles are drawn last, over the line ends. onMeasure sizes the width from
 * mCountOfItems and mWidthOfColumn.
 */
package com.telrivel.common.view.chart.moodchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.telrivel.common.R
import com.telrivel.common.view.chart.moodchart.model.IEventMood

class MoodChart<T : IEventMood> : View {

    /**
     * Points collected during one draw pass, each with its level, so drawCircles can pick colors
     * after all lines are drawn.
     */
    private val mPoints: MutableList<Point> = mutableListOf()
    /**
     * Last plotted point; a column with no positive level leaves it unchanged, so the next line
     * spans the gap.
     */
    private var mPreviousPoint: Point? = null
    var mData: List<T>? = null

    private var mWidth: Int? = null

    var mCountOfItems: Int? = null
    var mWidthOfColumn: Int? = null
    /** The column width, or 75 px while mWidthOfColumn is unset. */
    private val columnWidth get() = mWidthOfColumn ?: 75
    /**
     * Left and right x of the column being drawn; the right edge is always the left edge plus
     * columnWidth.
     */
    private var mStartForColumn: Int? = null
    private var mEndForColumn: Int? = null
    private var mRadius: Float? = null
    /**
     * Pixels per level, set to height / mMaxLevel with integer division; it stays null until
     * mMaxLevel is positive, and drawing a point requires it.
     */
    private var mDividerOfItems: Float? = null
    var mMaxLevel: Int? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initData()
    }

    constructor(context: Context) : this(context, null) {
        initData()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initData()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = height
        var columnStart = 0
        // Example: 3 items of 75 px give usedWidth 150, then 225; the last pass skips the update,
        // so the result is count × width. With 0 or 1 items it stays one column. The loop runs
        // only after an earlier pass has stored mWidth, and it needs mWidthOfColumn set.
        var usedWidth = columnWidth

        // Width ends one column past the start of the last item
        if(mCountOfItems != null && mWidth != null) {
            for (i in 1..mCountOfItems!!) {
                columnStart += mWidthOfColumn!!
                if(i < mCountOfItems!!) {
                    usedWidth = mWidthOfColumn!! + columnStart
                }
            }
        }

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val chosenWidth = when (widthMode) {
            MeasureSpec.AT_MOST -> Math.min(usedWidth, widthSize)
            MeasureSpec.EXACTLY -> widthSize
            else -> usedWidth
        }

        val chosenHeight = when (heightMode) {
            // Takes the larger of the current height, which is 0 before layout, and the offered
            // size.
            MeasureSpec.AT_MOST -> Math.max(height, heightSize)
            MeasureSpec.EXACTLY -> heightSize
            else -> height
        }

        mWidth = chosenWidth

        setMeasuredDimension(chosenWidth, chosenHeight)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        initData()
        drawBottomLine(canvas)
        if (mData != null && mData?.isNotEmpty() == true) {
            drawItems(canvas)
        }
    }

    private fun drawItems(canvas: Canvas?) {
        mData!!.forEach {
            // Happy, sad, angry, afraid, tired, confused, energetic: the first positive level
            // wins. The divider and the column advance happen even when no level is positive.
            if (hasLevel(it.happyLevel())) {
               drawLinesAndSavePoints(canvas, it.happyLevel())
            }else if(hasLevel(it.sadLevel())) {
                drawLinesAndSavePoints(canvas, it.sadLevel())
            }else if(hasLevel(it.angryLevel())) {
                drawLinesAndSavePoints(canvas, it.angryLevel())
            }else if(hasLevel(it.afraidLevel())) {
                drawLinesAndSavePoints(canvas, it.afraidLevel())
            }else if(hasLevel(it.tiredLevel())) {
                drawLinesAndSavePoints(canvas, it.tiredLevel())
            }else if(hasLevel(it.confusedLevel())) {
                drawLinesAndSavePoints(canvas, it.confusedLevel())
            }else if(hasLevel(it.energeticLevel())) {
                drawLinesAndSavePoints(canvas, it.energeticLevel())
            }
            drawVerticalLines(canvas)

            mStartForColumn = mStartForColumn?.plus(columnWidth)
            mEndForColumn = mStartForColumn!!.plus(columnWidth)
        }
        // Circles come after every line so they cover the line ends.
        drawCircles(canvas)
    }

    private fun drawCircles(canvas: Canvas?) {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        mPoints.forEach {
            paint.color = resources.getColor(generateColorByLevel(it.level!!))
            canvas?.drawCircle(it.x, it.y, mRadius!!, paint)
        }
    }

    private fun drawVerticalLines(canvas: Canvas?) {
        val xValue = mEndForColumn!!.toFloat()

        val paint = Paint()
        paint.color = Color.WHITE
        paint.strokeWidth = 2f
        canvas?.drawLine(xValue, 0f, xValue, height.toFloat(), paint)
    }

    private fun drawLinesAndSavePoints(canvas: Canvas?, level: Int) {
        val lengthOfDrawing = mEndForColumn!! - mStartForColumn!!
        // lengthOfDrawing always equals columnWidth, so at 75 px the radius is (75 - 37 + 15) / 5
        // = 10.6.
        mRadius = (lengthOfDrawing - (columnWidth/2) + 15)/5f
        val xValue = mStartForColumn!!.plus(columnWidth/2).toFloat()
        // Example: height 500 and mMaxLevel 10 give a step of 50, so level 4 sits at y 300. Level
        // 10 would sit at 0, so it is moved down by the radius to keep the circle inside the view.
        val yValue = if(mMaxLevel != null && level == mMaxLevel!!){
            height.toFloat() - (level.toFloat() * mDividerOfItems!!) + mRadius!!
        }else {
            height.toFloat() - (level.toFloat() * mDividerOfItems!!)
        }

        if (mPreviousPoint != null) {
            drawLine(canvas, xValue, yValue)
            mPreviousPoint = Point(xValue, yValue)
        } else {
            mPreviousPoint = Point(xValue, yValue)
        }
        mPoints.add(Point(xValue, yValue, level))
    }

    /**
     * Levels 1 to 9 map to their own colors; every other level, including 10 and above, uses the
     * last pink.
     */
    private fun generateColorByLevel(level: Int): Int {
        return when(level) {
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
    }

    private fun hasLevel(level: Int): Boolean = level > 0

    private fun drawLine(canvas: Canvas?, xValue: Float, yValue: Float) {
        val paint = Paint()
        paint.color = Color.WHITE
        paint.strokeWidth = 5f
        canvas?.drawLine(mPreviousPoint?.x!!, mPreviousPoint?.y!!, xValue, yValue, paint)
    }

    private fun drawBottomLine(canvas: Canvas?) {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        paint.strokeWidth = resources.getDimension(R.dimen.base1dp)
        canvas?.drawLine(0f, height.toFloat(), width.toFloat(), height.toFloat(), paint)
    }

    /**
     * Runs at the start of each draw so the points and the column cursor never carry over from a
     * previous pass.
     */
    private fun initData() {
        mPreviousPoint = null
        mPoints.clear()
        mStartForColumn = 0
        mEndForColumn = mStartForColumn!!.plus(columnWidth)

        mMaxLevel?.let {
            if(it > 0) {
                mDividerOfItems = (height / it).toFloat()
            }
        }
    }

    data class Point(
        val x: Float,
        val y: Float,
        val level: Int? = null
    )
}
