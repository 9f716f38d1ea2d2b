/*
 * Float extensions that delegate to the shared util conversions; the Int variants truncate the
 * result.
 */
package com.melsaza.basecomponent.ext

fun Float.dpToPx(): Float {
    return com.melsaza.basecomponent.util.dpToPx(this)
}

fun Float.dpToPxInt(): Int {
    // toInt truncates toward zero, so 2.75 becomes 2.
    return com.melsaza.basecomponent.util.dpToPx(this).toInt()
}

fun Float.pxToDp(): Float {
    return com.melsaza.basecomponent.util.pxToDp(this)
}

fun Float.pxToDpInt(): Int {
    return com.melsaza.basecomponent.util.pxToDp(this).toInt()
}
