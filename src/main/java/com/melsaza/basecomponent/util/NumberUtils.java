/*
 * Formats and rounds doubles to two decimal places: one method returns a padded string and the
 * other a rounded double.
 */
package com.melsaza.basecomponent.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {
    // double 转成 String
    public static String doubleToString(double number) {
        // For example, 3.0 gives "3.0", which is padded to "3.00"; 3.5 becomes "3.50"; 3.25 is
        // left as it is, and longer fractions are not cut.
        String str = String.valueOf(number);
        int index = str.indexOf(".");
        if (index > 0) {
            String substring = str.substring(index + 1);
            if ("0".equals(substring)) {
                str = str + "0";
            } else if (substring.length() == 1) {
                str = str + "0";
            }
        } else {
            str = str + ".00";
        }
        return str;
    }

    public static double getDoubleTwo(double s) {
        // Locale.US keeps the decimal separator parseable by Double.parseDouble
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The pattern rounds half-even to two decimals, e.g. 3.14159 formats as "3.14"; "#" drops
        // a zero integer part, so 0.5 gives ".50", which still parses to 0.5.
        String r = df.format(s);
        return Double.parseDouble(r);
    }
}
