/*
 * Stores strings and booleans in one private preferences file named "default", opened on first use
 * and cached in the singleton.
 */
package com.melsaza.basecomponent.util

import android.content.Context
import android.content.SharedPreferences

/**
 *sharedpreferences 工具类
 */
object ShareUtil {
    /**
     * Cached on first access, so the Context passed to later calls is used only for that first
     * lookup.
     */
    private var sps: SharedPreferences? = null
    private fun getSps(context: Context): SharedPreferences {
        if (sps ==null) {
            sps = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        }
        return sps!!
    }

    fun putString(key: String, value: String?,context: Context) {
        // Null or blank values are skipped, so any stored value stays unchanged.
        if (value!=null &&value.isNotBlank()){ // not null not blank
            val editor = getSps(context).edit()
            editor.putString(key, value)
            // commit writes synchronously on the calling thread.
            editor.commit()
        }
    }

    fun getString(key: String, context: Context): String? {
        // A blank key or a missing entry yields null.
        return if (key.isNotBlank()) getSps(context).getString(key, null) else null
    }

    fun putBoolean(key: String, value: Boolean, context: Context) {
        val editor = getSps(context).edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun getBoolean(key: String, context: Context): Boolean {
        // A blank key or a missing entry yields false.
        return if (key.isNotBlank()) getSps(context).getBoolean(key, false) else false
    }
}
