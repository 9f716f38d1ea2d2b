// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served and renders with native code the JVM cannot run.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
