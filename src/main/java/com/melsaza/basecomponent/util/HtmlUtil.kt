package com.melsaza.basecomponent.util

/**
 * Plain text of HTML.
 */
object HtmlUtil {

    /**
     * html without its script and style blocks and tags, entities for spaces and angle brackets
     * decoded, and trimmed; "" for null.
     */
    fun delHTMLTag(html: String?): String {
        if (html == null) return ""
        return html
            .replace(Regex("(?is)<(script|style)[^>]*>.*?</\\1>"), "")
            .replace(Regex("<[^>]+>"), "")
            .replace("&nbsp;", " ")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&amp;", "&")
            .trim()
    }
}
