/*
 * Wraps one private SharedPreferences file named "default". It is opened from the first Context
 * passed in and cached in the object for every later call, and each write uses commit, so it
 * blocks until stored.
 */
package com.hyphenate.easeui.utils

import android.content.Context
import android.content.SharedPreferences

object ShareUtil {
    private var sps: SharedPreferences? = null

    private fun getSps(context: Context): SharedPreferences {
        if (sps == null) {
            sps = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        }
        return sps!!
    }

    fun putString(key: String, value: String?, context: Context) {
        // Null or blank values are dropped rather than stored, so any earlier value for the key is
        // left unchanged.
        if (!value.isNullOrBlank()) {
            val edit = getSps(context)
                .edit()
            edit.putString(key, value)
            edit.commit()
        }
    }

    /**
     * A blank key returns null without reading preferences; a missing key also gives null.
     */
    fun getString(key: String, context: Context): String? {
        if (!key.isNullOrBlank()) {
            return getSps(context)
                .getString(key, null)
        }
        return null
    }

    fun putBoolean(key: String, value: Boolean, context: Context) {
        val edit = getSps(context)
            .edit()
        edit.putBoolean(key, value)
        edit.commit()
    }

    fun getBoolean(key: String, context: Context): Boolean {
        if (!key.isNullOrBlank()) {
            return getSps(context)
                .getBoolean(key, false)
        }
        return false
    }
}
