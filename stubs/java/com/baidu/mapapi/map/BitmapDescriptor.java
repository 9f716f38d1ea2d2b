// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served and renders with native code the JVM cannot run.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
