// Stand-in for the NetEase NERtc SDK (com.netease.lava), which is not served and needs a native RTC engine the JVM cannot run.
package com.netease.lava.nertc.sdk;

public class NERtcUserLeaveExtraInfo {
}
