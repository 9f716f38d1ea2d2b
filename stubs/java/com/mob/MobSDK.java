// Stand-in for the MobTech SDK (com.mob), which is not served.
package com.mob;

import android.content.Context;

/** Records the initialisation; no MobTech service is contacted. */
public final class MobSDK {
    private static Context sContext;

    private MobSDK() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
