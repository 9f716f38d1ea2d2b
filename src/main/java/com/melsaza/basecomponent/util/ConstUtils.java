package com.melsaza.basecomponent.util;

/**
 * Units of ConvertUtils' time spans.
 */
public class ConstUtils {

    public enum TimeUnit {
        SEC, MIN, HOUR, DAY
    }
}
