// Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose classes load Android native libraries and cannot run on the JVM.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

public class EMCallManager {
    private volatile EMCallSession currentSession;

    public EMCallSession getCurrentCallSession() {
        return currentSession;
    }

    /** The action of the broadcast that tells the app of an incoming call. */
    public String getIncomingCallBroadcastAction() {
        return EMClient.getInstance().getContext().getPackageName() + ".action.incomingcall";
    }

    /**
     * A call from another user (from, type "video" or "voice") reaches this client, as the IM server delivers it (that side
     * isn't here): it is the current session, with the ext its caller set, until the client logs out, and the SDK's
     * incoming-call broadcast (extras from, type, to) goes to the app.
     */
    public void receiveCall(String from, String type, String ext) {
        currentSession = new EMCallSession(ext);
        Context context = EMClient.getInstance().getContext();
        context.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).setPackage(context.getPackageName())
                .putExtra("from", from).putExtra("type", type).putExtra("to", EMClient.getInstance().getCurrentUser()));
    }

    void clear() {
        currentSession = null;
    }
}
