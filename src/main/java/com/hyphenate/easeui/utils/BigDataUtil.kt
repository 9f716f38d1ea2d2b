/*
 * Two string checks: one flag compared exactly to "1", and a URL tested for any of three fixed
 * substrings.
 */
package com.hyphenate.easeui.utils

object BigDataUtil {
    fun isBigData(bigData: String): Boolean {
        return bigData == "1"
    }

    fun contains(url: String): Boolean {
        return url.contains("?lawyerid=") || url.contains("/file/None") || url.contains(
            "https://he.12348.gov.cn/"
        )
    }
}
