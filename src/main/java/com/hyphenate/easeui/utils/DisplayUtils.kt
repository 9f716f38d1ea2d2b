package com.hyphenate.easeui.utils

import android.content.Context

object DisplayUtils {
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources
            .displayMetrics.density
        // Adding 0.5 before toInt rounds half up for non-negative values. For example, 55px at
        // density 2.0 gives 27.5 + 0.5, which becomes 28.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dp2px(context: Context, dipValue: Float): Int {
        val scale = context.resources
            .displayMetrics.density
        // For example, 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28px.
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    fun px2sp(context: Context, pxValue: Float): Int {
        val fontScale = context.resources
            .displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    fun sp2px(context: Context, spValue: Float): Int {
        val fontScale = context.resources
            .displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
