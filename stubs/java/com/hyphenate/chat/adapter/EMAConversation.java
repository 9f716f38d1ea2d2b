// Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose classes load Android native libraries and cannot run on the JVM.
package com.hyphenate.chat.adapter;

import com.hyphenate.chat.EMConversation.EMConversationType;

public class EMAConversation {
    private final String id;
    private final EMConversationType type;

    public EMAConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }
}
