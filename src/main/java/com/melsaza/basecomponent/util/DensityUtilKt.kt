/*
 * Converts between dp, sp and px with the system display metrics. dp uses density, and sp uses
 * scaledDensity, which also follows the font scale. With density 2.0, 8dp becomes 16px and 16px
 * becomes 8dp.
 */
@file:JvmName("DensityUtilKt")

package com.melsaza.basecomponent.util

import android.content.res.Resources

//dp转px
fun dpToPx(dp: Float): Float {
    val density = Resources.getSystem().displayMetrics.density
    return dp * density
}

// px转dp
fun pxToDp(px: Float): Float {
    val density = Resources.getSystem().displayMetrics.density
    return px / density
}

//sp转px
fun spToPx(sp: Float): Float {
    val scaledDesity = Resources.getSystem().displayMetrics.scaledDensity
    return sp * scaledDesity
}

//px转sp
fun pxToSp(px: Float): Float {
    val density = Resources.getSystem().displayMetrics.scaledDensity
    return px / density
}
fun getDensity(): Float {
    return Resources.getSystem().displayMetrics.density
}
