/*
 * Draws a square loading spinner of twelve bars spaced 30 degrees apart around the centre, and
 * schedules its own redraw every 100 milliseconds. Each frame colours the bars by their distance
 * from mPos and then advances mPos, so the color[0] bar steps one place per frame.
 */
package com.melsaza.basecomponent.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class IOSJhua
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mHeigh: Int = 0
    private var mWidth: Int = 0
    private var mWidthRect: Int = 0
    private var mHeigheRect: Int = 0
    private var mRectPaint: Paint? = null
    private var mRect: Rect? = null
    private var mPos = 0//用于标记此刻渐变的位置
    private val color =
        arrayOf("#bbbbbb", "#aaaaaa", "#999999", "#888888", "#777777", "#666666")// 差值（渐变梯度）

    companion object {

        private val TAG = IOSJhua::class.java.simpleName
    }

    init {

        init()

    }

    private fun init() {

        mRectPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    }

    // If either mode is AT_MOST, the side is fixed at 200 pixels. Otherwise it is the smaller of
    // the two given sizes. Bars are a twelfth of the side wide and four times that tall, so a side
    // of 200 gives bars 16 by 64.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        if (widthSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.AT_MOST) {

            mWidth = 200

        } else {
            mWidth = MeasureSpec.getSize(widthMeasureSpec)
            mHeigh = MeasureSpec.getSize(heightMeasureSpec)
            mWidth = min(mWidth, mHeigh)

        }
        mWidthRect = mWidth/12
        mHeigheRect = mWidthRect * 4

        setMeasuredDimension(mWidth, mWidth)//设置 view为正方形

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (mRect == null) {//第一次初始化Rect
            // Centred horizontally at the top edge; with a side of 200 it spans x 92 to 108 and y
            // 0 to 64.
            mRect = Rect((mWidth - mWidthRect) / 2, 0, (mWidth + mWidthRect) / 2,
                mHeigheRect)
        }
         for (i in 0 until 12) {

             // Taking i - mPos modulo 12, offsets 0 to 4 get color[0] to color[4] and every other
             // offset gets color[5]. For example, mPos 10 and i 1 give -9, which maps to color[3].
             if (i - mPos >= 5) { // 画笔颜色第一值
                 mRectPaint?.color = Color.parseColor(color[5])
             } else if (i - mPos in 0..4) { // 画笔颜色渐变中
                 mRectPaint?.color = Color.parseColor(color[i - mPos])
             } else if (i - mPos >= -7 && i - mPos < 0) { // 画笔颜色结束尾值
                 mRectPaint?.color = Color.parseColor(color[5])
             } else if (i - mPos >= -11 && i - mPos < -7) { // 画笔颜色开始尾值 逐渐渐变到结束尾值
                 //通过i位置加上线条总数（12）减去pos的值得到对应的差值
                 mRectPaint?.color = Color.parseColor(color[i + 12 - mPos])
             }
             canvas.drawRect(mRect!!, mRectPaint!!)//画矩形
             // Twelve 30-degree turns make a full circle, so the canvas ends the loop in its
             // starting orientation.
             canvas.rotate(30f, (mWidth / 2).toFloat(), (mWidth / 2).toFloat())//画笔旋转
         }
        mPos++ //用于改变画笔初始颜色
        if (mPos > 11) {//原本是12个线条 防止越界要减去一 即为11
            mPos = 0
        }

  /**
      *延迟invalidate（）多少毫秒 可以在子线程调用
      * 在这里起到了 计时器的作用
      */
        postInvalidateDelayed(100)//毫秒值此刻100毫秒
    }
}
