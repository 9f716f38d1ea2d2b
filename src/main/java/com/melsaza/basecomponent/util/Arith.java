package com.melsaza.basecomponent.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money: 3 × 9.95 is 29.85, not 29.849999999999998.
 */
public class Arith {

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }
}
