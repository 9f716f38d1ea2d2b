// Stand-in for Tencent's X5 browser SDK (com.tencent.smtt): the served tbssdk downloads its browser core
// from the internet when initialised, which can't happen here. Here no X5 core is ever available, so the
// app keeps the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    private static boolean downloadWithoutWifi;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean success);
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
        downloadWithoutWifi = allowed;
    }

    /** Reports at once that the core step is over and that no X5 view could be loaded. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
