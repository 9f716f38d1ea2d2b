/*
 * Does double arithmetic through BigDecimal and cuts each result to a fixed number of decimals
 * before converting it back to double. add and sub build their operands with BigDecimal.valueOf,
 * but mul and every div variant use the BigDecimal(double) constructor, which keeps the exact
 * binary value of the double.
 */
package com.melsaza.basecomponent.util

import java.math.BigDecimal

/**
 * 处理double运算的错误问题的类
 */
object UtilsBigDecimal {
    /**
     * add, sub and all div variants use this scale, while mul takes its scale as a parameter.
     */
    const val DECIMAL_POINT_NUMBER = 6 // 小数点后6位

    //加法
    @JvmStatic
    fun add(d1: Double, d2: Double): Double {
        // BigDecimal.valueOf(double) uses the double's shortest decimal form, so add(0.1, 0.2)
        // sums to exactly 0.3.
        val bd1 = BigDecimal.valueOf(d1)
        val bd2 = BigDecimal.valueOf(d2)
        // ROUND_DOWN truncates toward zero, so add(1.0000009, 0.0) gives 1.0 and add(-1.0000009,
        // 0.0) gives -1.0.
        return bd1.add(bd2).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
            .toDouble()
    }

    //减法
    @JvmStatic
    fun sub(d1: Double, d2: Double): Double {
        val bd1 = BigDecimal.valueOf(d1)
        val bd2 = BigDecimal.valueOf(d2)
        return bd1.subtract(bd2).setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
            .toDouble()
    }

    //乘法
    @JvmStatic
    fun mul(d1: Double, d2: Double, decimalPoint: Int): Double {
        // Because the operands are exact binary values, mul(0.29, 100.0, 0) multiplies
        // 0.28999999999999998... and truncates the result to 28.0.
        val bd1 = BigDecimal(d1)
        val bd2 = BigDecimal(d2)
        return bd1.multiply(bd2).setScale(decimalPoint, BigDecimal.ROUND_DOWN)
            .toDouble()
    }

    //除法

    @JvmStatic
    fun div1(d1: Double, d2: Double): Double {
        val bd1 = BigDecimal(d1)
        val bd2 = BigDecimal(d2)
        // The div variants differ only in rounding mode, and a zero divisor throws
        // ArithmeticException. ROUND_UP rounds away from zero, so 2.0/3.0 gives 0.666667 and
        // -2.0/3.0 gives -0.666667.
        return bd1.divide(bd2, DECIMAL_POINT_NUMBER, BigDecimal.ROUND_UP).toDouble()
    }
    @JvmStatic
    fun div2(d1: Double, d2: Double): Double {
        val bd1 = BigDecimal(d1)
        val bd2 = BigDecimal(d2)
        // ROUND_DOWN rounds toward zero, so 2.0/3.0 gives 0.666666.
        return bd1.divide(bd2, DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN).toDouble()
    }
    @JvmStatic
    fun div3(d1: Double, d2: Double): Double {
        val bd1 = BigDecimal(d1)
        val bd2 = BigDecimal(d2)
        // ROUND_CEILING rounds toward positive infinity, so -2.0/3.0 gives -0.666666.
        return bd1.divide(bd2, DECIMAL_POINT_NUMBER, BigDecimal.ROUND_CEILING).toDouble()
    }

    @JvmStatic
    fun div4(d1: Double, d2: Double): Double {
        val bd1 = BigDecimal(d1)
        val bd2 = BigDecimal(d2)
        // ROUND_FLOOR rounds toward negative infinity, so -2.0/3.0 gives -0.666667.
        return bd1.divide(bd2, DECIMAL_POINT_NUMBER, BigDecimal.ROUND_FLOOR).toDouble()
    }

    @JvmStatic
    fun div5(d1: Double, d2: Double): Double {
        val bd1 = BigDecimal(d1)
        val bd2 = BigDecimal(d2)
        // On an exact tie such as 1.0/128.0 = 0.0078125, ROUND_HALF_UP gives 0.007813.
        return bd1.divide(bd2, DECIMAL_POINT_NUMBER, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    @JvmStatic
    fun div6(d1: Double, d2: Double): Double {
        val bd1 = BigDecimal(d1)
        val bd2 = BigDecimal(d2)
        // ROUND_HALF_DOWN settles the same tie downward, so 1.0/128.0 gives 0.007812.
        return bd1.divide(bd2, DECIMAL_POINT_NUMBER, BigDecimal.ROUND_HALF_DOWN).toDouble()
    }

    @JvmStatic
    fun div7(d1: Double, d2: Double): Double {
        val bd1 = BigDecimal(d1)
        val bd2 = BigDecimal(d2)
        // ROUND_HALF_EVEN settles ties toward an even last digit, so 1.0/128.0 gives 0.007812 and
        // 3.0/128.0 gives 0.023438.
        return bd1.divide(bd2, DECIMAL_POINT_NUMBER, BigDecimal.ROUND_HALF_EVEN).toDouble()
    }

    @JvmStatic
    fun div8(d1: Double, d2: Double): Double {
        val bd1 = BigDecimal(d1)
        val bd2 = BigDecimal(d2)
        //注意：结果需要舍入时（如2.0/3.0）会抛出ArithmeticException
        return bd1.divide(bd2, DECIMAL_POINT_NUMBER, BigDecimal.ROUND_UNNECESSARY).toDouble()
    }
}
