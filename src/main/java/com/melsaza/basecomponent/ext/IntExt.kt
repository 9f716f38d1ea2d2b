/*
 * Int extensions that convert the value to Float and reuse the util conversions; the Int variants
 * truncate the result.
 */
package com.melsaza.basecomponent.ext

fun Int.dpToPx(): Float {
    return com.melsaza.basecomponent.util.dpToPx(this.toFloat())
}

fun Int.dpToPxInt(): Int {
    // The Float result is truncated toward zero, so 3.9 becomes 3.
    return com.melsaza.basecomponent.util.dpToPx(this.toFloat()).toInt()
}

fun Int.pxToDp(): Float {
    return com.melsaza.basecomponent.util.pxToDp(this.toFloat())
}

fun Int.pxToDpInt(): Int {
    return com.melsaza.basecomponent.util.pxToDp(this.toFloat()).toInt()
}
