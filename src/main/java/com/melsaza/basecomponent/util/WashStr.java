/*
 * Strips trailing fractional zeros and a dangling dot from number strings.
 */
package com.melsaza.basecomponent.util;

public class WashStr {
    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        // For example, "2.500" gives "2.5" and "3.0" gives "3"; without a dot after the first
        // character, as in "100", nothing changes.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
