// Stand-in for the OPPO/HeyTap push SDK (com.heytap.msp.push), which is not served.
package com.heytap.msp.push;

import android.content.Context;

/** Records the initialisation; no push service is contacted. */
public final class HeytapPushManager {
    private static Context sContext;
    private static boolean sDebug;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
        sDebug = debug;
    }
}
