// Stand-in for the Easemob fast-live module (com.easemob.fastlive, Agora based), which is not served.
package com.easemob.fastlive;

import android.content.Context;

/** Records the initialisation and the engine settings; no streaming engine is started. */
public final class FastLiveHelper {
    private static final FastLiveHelper INSTANCE = new FastLiveHelper();

    private final EngineConfig mEngineConfig = new EngineConfig();
    private Context mContext;
    private String mAppId;

    private FastLiveHelper() {
    }

    public static FastLiveHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        mContext = context.getApplicationContext();
        mAppId = appId;
    }

    public EngineConfig getEngineConfig() {
        return mEngineConfig;
    }
}
