package com.melsaza.basecomponent.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This time (epoch milliseconds) in the given pattern, e.g. "yyyy-MM-dd HH:mm".
 */
fun Long.toDateTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/**
 * A time given as text: epoch milliseconds are formatted with the pattern; other text (already a
 * date) is returned as it is.
 */
fun String?.toDateTime(pattern: String): String = this?.toLongOrNull()?.toDateTime(pattern) ?: this.orEmpty()

/**
 * toDateTime called as toDateTime(time, pattern).
 */
@JvmName("formatDateTime")
fun toDateTime(time: Long, pattern: String): String = time.toDateTime(pattern)

/**
 * This time (epoch milliseconds) as a date and time, "yyyy-MM-dd HH:mm".
 */
fun Long.toDateString(): String = toDateTime("yyyy-MM-dd HH:mm")

/**
 * A remaining time in milliseconds as a countdown, "mm:ss" (minutes may pass 59).
 */
fun Long.toDateString2(): String = String.format(Locale.getDefault(), "%02d:%02d", this / 60000, this / 1000 % 60)
