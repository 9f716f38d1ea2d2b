package com.melsaza.basecomponent.util;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Time span conversions.
 */
public class ConvertUtils {

    /**
     * A span of milliseconds split into days, hours, minutes and seconds for a countdown:
     * DAY as is, HOUR, MIN and SEC two digits. 90061000 ms gives DAY "1", HOUR "01", MIN "01",
     * SEC "01".
     */
    public static Map<ConstUtils.TimeUnit, String> millis2FitTimeSpanDayList(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        Map<ConstUtils.TimeUnit, String> map = new EnumMap<>(ConstUtils.TimeUnit.class);
        map.put(ConstUtils.TimeUnit.DAY, String.valueOf(seconds / 86400));
        map.put(ConstUtils.TimeUnit.HOUR, String.format(Locale.getDefault(), "%02d", seconds / 3600 % 24));
        map.put(ConstUtils.TimeUnit.MIN, String.format(Locale.getDefault(), "%02d", seconds / 60 % 60));
        map.put(ConstUtils.TimeUnit.SEC, String.format(Locale.getDefault(), "%02d", seconds % 60));
        return map;
    }
}
