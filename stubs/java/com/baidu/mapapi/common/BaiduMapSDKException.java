// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served and renders with native code the JVM cannot run.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {
    public BaiduMapSDKException(String message) {
        super(message);
    }
}
