/*
 * Two string checks: whether a flag string equals "1" exactly, and whether a URL contains any of
 * three fixed fragments.
 */
package com.melsaza.lawyerclient.utils

object BigDataUtil {
    fun isBigData(bigData: String):Boolean{
        return bigData.equals("1")
    }

    fun contains(url:String):Boolean{
        val contains1 = url.contains("?lawyerid=")
        val contains2 = url.contains("/file/None")
        val contains3 = url.contains("https://he.12348.gov.cn/")
        return contains1||contains2||contains3
    }
}
