// Stand-in for QMUI (com.qmuiteam.qmui; the served versions lack members the project uses): pixel
// to dp conversion.
package com.qmuiteam.qmui.util;

import android.content.Context;

public final class QMUIDisplayHelper {

    private QMUIDisplayHelper() {
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
