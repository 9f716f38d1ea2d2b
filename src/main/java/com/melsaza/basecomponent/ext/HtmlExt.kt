/*
 * Converts possibly null HTML text into styled text for display.
 */
package com.melsaza.basecomponent.ext

import androidx.core.text.HtmlCompat

/**
 * 解析 HTML 文本为 Spanned 对象
 */
fun String?.htmlToSpanned(): CharSequence {
    // Null or empty input returns "" without parsing.
    return if (isNullOrEmpty()) {
        ""
    } else {
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
