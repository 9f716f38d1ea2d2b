// Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose classes load Android native libraries and cannot run on the JVM.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
