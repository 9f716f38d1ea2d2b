/*
 * Wraps one private preferences file named "default" for storing and reading strings and booleans.
 * The handle is opened from the first context passed in and reused after that, and every write is
 * committed synchronously.
 */
package com.melsaza.lawyerclient.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 轻量级存储类的封装
 */
object ShareUtil {

    /**
     * Cached across calls, so context arguments passed after the first are ignored.
     */
    private var sps: SharedPreferences? = null
    private fun getSps(context: Context): SharedPreferences {
        if (sps == null) {
            sps = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        }
        return sps!!
    }

    /**
     * 存
     */
    fun putString(key: String, value: String?, context: Context) {
        // Null, empty or whitespace-only values are dropped without writing, so any value already
        // stored under the key is left as it was.
        if (value?.isBlank() != false) {
            return
        }
        getSps(context).edit().apply {
            putString(key, value)
            commit()
        }
    }

    /**
     * 取
     */
    fun getString(key: String, context: Context): String? {
        // A blank key reads as null without touching the file, the same result as a missing key.
        if (key.isBlank()) return null

        return getSps(context).getString(key, null)
    }

    /**
     * 存
     */
    fun putBoolean(key: String, value: Boolean, context: Context) {
        getSps(context).edit().apply {
            putBoolean(key, value)
            commit()
        }
    }

    /**
     * 取
     */
    fun getBoolean(key: String, context: Context): Boolean {
        if (key.isBlank()) return false

        return getSps(context).getBoolean(key, false)
    }

}
