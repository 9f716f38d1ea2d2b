package com.melsaza.basecomponent.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Money amounts.
 */
object MoneyUtils {

    /**
     * The amount text cut to two decimals: "12.345" gives "12.34", "12" stays "12".
     */
    fun decimalFormatMoney(money: String): String =
        BigDecimal(money).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}
