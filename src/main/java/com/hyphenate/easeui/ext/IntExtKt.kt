/*
 * Converts an Int from density-independent pixels to pixels using the system display metrics, and
 * measures the hypotenuse of two Ints.
 */
package com.hyphenate.easeui.ext

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.pow
import kotlin.math.sqrt

val Int.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * For 3 and 4 this gives 5.0.
 */
fun Int.diagonalDistance(b: Int): Float = sqrt(toDouble().pow(2) + b.toDouble().pow(2)).toFloat()
