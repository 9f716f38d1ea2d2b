package com.melsaza.basecomponent.util

import android.os.Build

/**
 * Which vendor's Android this is.
 */
object RomUtil {

    fun isMiui(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
}
