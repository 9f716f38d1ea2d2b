// Stand-in for the Easemob fast-live module (com.easemob.fastlive, Agora based), which is not served.
package com.easemob.fastlive;

public final class EngineConfig {
    private boolean mLowLatency;

    public void setLowLatency(boolean lowLatency) {
        mLowLatency = lowLatency;
    }
}
