package com.melsaza.basecomponent.ext

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Puts one extra, typed by its value: intent.putExtras("id" to 3). A null value puts a null
 * String.
 */
fun Intent.putExtras(extra: Pair<String, Any?>): Intent {
    val (key, value) = extra
    when (value) {
        null -> putExtra(key, null as String?)
        is Int -> putExtra(key, value)
        is Long -> putExtra(key, value)
        is Float -> putExtra(key, value)
        is Double -> putExtra(key, value)
        is Boolean -> putExtra(key, value)
        is String -> putExtra(key, value)
        is CharSequence -> putExtra(key, value)
        is Bundle -> putExtra(key, value)
        is Serializable -> putExtra(key, value)
        is Parcelable -> putExtra(key, value)
        else -> throw IllegalArgumentException("extra $key: ${value.javaClass.name} can't go in an Intent")
    }
    return this
}

/**
 * Puts one value into a Bundle, typed by its value: bundle.putExtras("id" to 3). A null value
 * puts a null String.
 */
fun Bundle.putExtras(extra: Pair<String, Any?>): Bundle {
    val (key, value) = extra
    when (value) {
        null -> putString(key, null)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Boolean -> putBoolean(key, value)
        is String -> putString(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Bundle -> putBundle(key, value)
        is Serializable -> putSerializable(key, value)
        is Parcelable -> putParcelable(key, value)
        else -> throw IllegalArgumentException("extra $key: ${value.javaClass.name} can't go in a Bundle")
    }
    return this
}
