package com.melsaza.basecomponent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text to time.
 */
public class TimeUtils {

    /**
     * The time (epoch milliseconds) of text in the pattern, e.g. ("2020-05-31", "yyyy-MM-dd");
     * -1 when text is null or does not match.
     */
    public static long string2Millis(String text, String pattern) {
        if (text == null) return -1;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
