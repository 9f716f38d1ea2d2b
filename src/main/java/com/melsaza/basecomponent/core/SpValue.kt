package com.melsaza.basecomponent.core

import android.content.Context

/**
 * Stores value under key in the preferences file spName. Int, Long, Float, Boolean and String are
 * stored as such; any other value as its toString().
 */
fun putSpValue(spName: String, context: Context, key: String, value: Any?) {
    val editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
    when (value) {
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is Boolean -> editor.putBoolean(key, value)
        null -> editor.remove(key)
        else -> editor.putString(key, value.toString())
    }
    editor.apply()
}

/**
 * The value stored under key in spName, read as the type of default; default when there is none.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getSpValue(spName: String, context: Context, key: String, default: T): T {
    val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    if (!sp.contains(key)) return default
    return when (default) {
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        is Boolean -> sp.getBoolean(key, default)
        else -> sp.getString(key, default as String?)
    } as T
}

/**
 * Removes everything stored in spName.
 */
fun clearSpValue(spName: String, context: Context) {
    context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().apply()
}
