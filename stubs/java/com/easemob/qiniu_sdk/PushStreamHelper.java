// Stand-in for the Easemob Qiniu push-stream module (com.easemob.qiniu_sdk), which is not served.
package com.easemob.qiniu_sdk;

import android.content.Context;

/** Records the initialisation; no streaming SDK is started. */
public final class PushStreamHelper {
    private static final PushStreamHelper INSTANCE = new PushStreamHelper();

    private Context mContext;

    private PushStreamHelper() {
    }

    public static PushStreamHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
