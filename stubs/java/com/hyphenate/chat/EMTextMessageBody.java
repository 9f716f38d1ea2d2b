// Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose classes load Android native libraries and cannot run on the JVM.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
