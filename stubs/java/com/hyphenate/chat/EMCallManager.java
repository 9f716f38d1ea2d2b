// Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose classes load Android native libraries and cannot run on the JVM.
package com.hyphenate.chat;

public class EMCallManager {
    private volatile EMCallSession currentSession;

    public EMCallSession getCurrentCallSession() {
        return currentSession;
    }

    /**
     * A call from another user reaches this client, as the IM server delivers it (that side isn't here): it is the
     * current session, with the ext its caller set, until the client logs out. The SDK's incoming-call broadcast
     * (extras from, type "video" or "voice", to) is the app's to receive.
     */
    public void receiveCall(String ext) {
        currentSession = new EMCallSession(ext);
    }

    void clear() {
        currentSession = null;
    }
}
