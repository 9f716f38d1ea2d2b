package com.melsaza.basecomponent.util;

import android.content.Context;

/**
 * The status bar height, from the system's status_bar_height dimension.
 */
public class StatusBarCompat {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
