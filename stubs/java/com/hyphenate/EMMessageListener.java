// Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose classes load Android native libraries and cannot run on the JVM.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);
}
