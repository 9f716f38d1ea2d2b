// Stand-in for the NetEase NERtc SDK (com.netease.lava), which is not served and needs a native RTC engine the JVM cannot run.
package com.netease.lava.api;

public interface IVideoRender {
    void setScalingType(ScalingType scalingType);

    enum ScalingType {
        SCALE_ASPECT_FILL
    }
}
