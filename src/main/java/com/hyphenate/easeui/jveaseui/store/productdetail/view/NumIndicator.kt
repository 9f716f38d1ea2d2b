/*
 * Draws a page counter such as "2/5" for a banner, as centred white text on a translucent rounded
 * rectangle. The paint and the pixel sizes are set once in init from dp values. onMeasure and
 * onDraw both read the page count from the base indicator's config. With one page or none, the
 * fixed size is not applied and nothing is drawn.
 */
package com.hyphenate.easeui.jveaseui.store.productdetail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import com.youth.banner.indicator.BaseIndicator
import com.youth.banner.util.BannerUtils

class NumIndicator  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicator(context, attrs, defStyleAttr) {

    private var width : Int? = 0
    private var height : Int? = 0
    private var radius : Int = 0

    init {
        //初始化画笔
        mPaint.textSize = BannerUtils.dp2px(10f).toFloat()
        mPaint.textAlign = Paint.Align.CENTER
        width = BannerUtils.dp2px(30f).toInt()
        height = BannerUtils.dp2px(15f).toInt()
        radius = BannerUtils.dp2px(20f).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //获取Page数量
        val count: Int = config.indicatorSize
        //只有一页时，不显示指示器
        if (count <= 1) {
            // Returning here keeps the size measured by super instead of the fixed 30dp by 15dp.
            return
        }
        setMeasuredDimension(width!!, height!!)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //获取Page数量
        val count: Int = config.indicatorSize
        //只有一页时，不显示指示器
        if (count <= 1) {
            return
        }

        val cRect = RectF(0f, 0f, width!!.toFloat(), height!!.toFloat())
        mPaint.color = Color.parseColor("#70000000")
        canvas?.drawRoundRect(cRect,radius.toFloat(),radius.toFloat(),mPaint)

        // currentPosition starts at zero, so it is shown plus one: position 0 of 3 pages reads
        // "1/3".
        val text : String = (config.currentPosition+1).toString() + "/" + count
        mPaint.color = Color.WHITE
        // The x value is half the width because the paint is centre-aligned. The y value is the
        // text baseline at 70% of the height, for example 10.5dp for a 15dp height.
        canvas?.drawText(text,(width!!/2).toFloat(),(height!!*0.7).toFloat(),mPaint)

    }
}
