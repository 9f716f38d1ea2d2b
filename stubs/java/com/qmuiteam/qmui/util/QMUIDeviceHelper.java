// Stand-in for QMUI (com.qmuiteam.qmui; the served versions lack members the project uses): phone
// maker checks from Build.MANUFACTURER and Build.BRAND.
package com.qmuiteam.qmui.util;

import android.os.Build;

import java.util.Locale;

public final class QMUIDeviceHelper {

    private QMUIDeviceHelper() {
    }

    public static boolean isHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isXiaomi() {
        return is("xiaomi");
    }

    private static boolean is(String maker) {
        return maker.equals(lower(Build.MANUFACTURER)) || maker.equals(lower(Build.BRAND));
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
