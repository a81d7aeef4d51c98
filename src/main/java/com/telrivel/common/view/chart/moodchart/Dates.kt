/*
 * Draws a row of date labels, one column per timestamp in mData, with the day on the first text
 * line and the month on the second. Callers set mData, mTextSize, mWidthOfColumn and
 * mCountOfItems. onMeasure sizes the width from the column count. onDraw resets the column cursor,
 * then walks the timestamps left to right, moving mStartForColumn one column width per entry.
 */
package com.telrivel.common.view.chart.moodchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.telrivel.common.R
import com.telrivel.common.view.chart.utils.DateUtility

class Dates : View {
    var mData: List<Long>? = null
    var mCountOfItems: Int? = null
    private var mWidth: Int? = null
    var mWidthOfColumn: Int? = null
    private var mStartForColumn: Int? = null
    private var mEndForColumn: Int? = null

    var mTextSize: Float? = null

    constructor(context: Context) : this(context, null) {
        initData()
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initData()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initData()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // drawDates leaves mStartForColumn past the last column, so without this reset the labels
        // would shift right on every redraw.
        initData()
        if (mData == null) return

        drawDates(canvas)
    }

    private fun drawDates(canvas: Canvas?) {
        val paint = Paint()
        paint.color = resources.getColor(R.color.white)
        // mTextSize and mWidthOfColumn must be set whenever mData is non-null, or the !! here and
        // below throw.
        paint.textSize = mTextSize!!
        paint.style = Paint.Style.STROKE

        var day: String
        var month: String
        mData!!.forEach {
            // timestamps are in seconds
            val date = it * 1000
            day = DateUtility.getDayFromData(date)
            month = DateUtility.getMonthFromData(date)

            // With mWidthOfColumn 75, the first day label starts at x = 75/3.7 - 4 ≈ 16.3 on
            // baseline mTextSize. The month label starts at 75/6 - 7 = 5.5 on baseline 2 *
            // mTextSize.
            canvas?.drawText(
                day,
                mStartForColumn!!.toFloat() + mWidthOfColumn!! / 3.7F - 4,
                mTextSize!!,
                paint
            )
            canvas?.drawText(
                month,
                mStartForColumn!!.toFloat() + mWidthOfColumn!! / 6F - 7,
                mTextSize!! * 2,
                paint
            )
            mStartForColumn = mStartForColumn?.plus(mWidthOfColumn!!)
            mEndForColumn = mStartForColumn!! + mWidthOfColumn!!
        }
    }

    private fun initData() {
        mStartForColumn = 0
        // Uses 75 px until a column width is set.
        mEndForColumn = mStartForColumn!! + (mWidthOfColumn ?: 75)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var desiredWidth = 0
        var desiredHeight = this.height

        var start = 0
        var end = mEndForColumn ?: 0

        // mWidth is assigned only at the end of onMeasure, so the first pass skips this loop and
        // measures one column from mEndForColumn. Otherwise n items of width w end with end = n *
        // w; for example, 3 and 75 give 225. With one or zero items, end keeps its earlier value.
        if (mCountOfItems != null && mWidth != null) {
            for (i in 1..mCountOfItems!!) {
                start += mWidthOfColumn!!
                if (i < mCountOfItems!!) {
                    end = start + mWidthOfColumn!!
                }
            }
        }
        desiredWidth = end

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(desiredWidth, widthSize)
        } else {
            width = desiredWidth
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // Under AT_MOST the view takes at least the offered height.
            height = Math.max(desiredHeight, heightSize)
        } else {
            height = desiredHeight
        }
        mWidth = width
        setMeasuredDimension(width, height)
    }
}
