// Stand-in for QMUI (com.qmuiteam.qmui; the served versions lack getAppVersionCode): the app's
// version name and code from the PackageManager.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class QMUIPackageHelper {

    private QMUIPackageHelper() {
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = info(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = info(context);
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
