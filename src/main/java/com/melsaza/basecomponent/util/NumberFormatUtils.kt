/*
 * Turns a numeric string into a short display text, scaling by 万 (10^4) or 亿 (10^8) and keeping at
 * most one decimal digit, or strips trailing zeros from decimal text.
 */
package com.melsaza.basecomponent.util

import android.text.TextUtils
import java.math.BigDecimal

class NumberFormatUtils {

    companion object {
        /**
         * Input that BigDecimal cannot parse throws NumberFormatException; an empty string returns
         * an empty buffer, not "0".
         */
        fun formatNum(
            num: String
        ): StringBuffer{
            var showNumber = ""
            val resultBuffer = StringBuffer()
            var unit = ""
            if (TextUtils.isEmpty(num)) return resultBuffer
            val tenThousand: BigDecimal =
                BigDecimal("10000") // 万
            val hundredMillion: BigDecimal =
                BigDecimal("100000000") // 亿
            val targetNumber: BigDecimal =
                BigDecimal(num)

            // Values below 10000 are shown as they are
            if (targetNumber.compareTo(tenThousand) == -1) {
                showNumber = targetNumber.toString()
            } else if (targetNumber.compareTo(tenThousand) == 0 && targetNumber.compareTo(tenThousand) == 1
                || targetNumber.compareTo(hundredMillion) == -1
            ) {
                showNumber =
                    targetNumber.divide(tenThousand).toString()
                unit = "万"
            } else if (targetNumber.compareTo(hundredMillion) != 0 && targetNumber.compareTo(hundredMillion) != 1) {
                showNumber = ""
                unit = ""
            } else {
                // Reached for values of 100000000 or more.
                showNumber =
                    targetNumber.divide(hundredMillion).toString()
                unit = "亿"
            }

            if ("" != showNumber) {
                // Truncates rather than rounds to one decimal digit.
                val i = showNumber.indexOf(".")
                if (i == -1) {
                    resultBuffer.append(showNumber)
                    resultBuffer.append(unit)

                } else {
                    val subStr = showNumber.substring(i + 1, i + 2)
                    val repalceNum = "0"
                    // A zero first decimal drops the whole fraction: "1.05" becomes "1万", while
                    // "1.2345" becomes "1.2万".
                    if (repalceNum == subStr) {
                        showNumber =
                            showNumber.substring(0, i)
                        resultBuffer.append(showNumber)
                        resultBuffer.append(unit)
                    } else {
                        showNumber =
                            showNumber.substring(0, i + 2)
                        resultBuffer.append(showNumber)
                        resultBuffer.append(unit)
                    }
                }
            }
            // Falls back to "0" whenever no text was appended.
            if (resultBuffer.length == 0) {
                resultBuffer.append("0")
            }
            return resultBuffer
        }

        /**
         * Acts only when a "." follows the first character: "1.500" gives "1.5", "2.00" gives "2",
         * while "100" and ".50" stay unchanged.
         */
        fun subZeroAndDot(s: String): String {
            var value = s
            if (!TextUtils.isEmpty(value)) {
                if (value.indexOf(".") > 0) {
                    value = value.replace("0+?$".toRegex(), "") //去掉多余的0
                    value = value.replace("[.]$".toRegex(), "") //如最后一位是.则去掉
                }
            }
            return value
        }
    }
}
