// Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose classes load Android native libraries and cannot run on the JVM.
package com.hyphenate.chat;

public class EMCallManager {
    public EMCallSession getCurrentCallSession() {
        // No audio or video calls are placed in-process, so there is never a current session.
        return null;
    }
}
